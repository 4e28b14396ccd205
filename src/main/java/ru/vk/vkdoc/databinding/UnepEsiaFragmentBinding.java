/*
 * Binds the views of the unep_esia_fragment layout to final, typed fields, so callers reach them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up all twenty children by id under that root and throws at the first one it
 * cannot find, naming it. Otherwise it passes them, with the root cast to ConstraintLayout, to the
 * private constructor. The fields are set once and never reassigned, so an instance always holds
 * the complete set of views or is never created.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

/**
 * Instances come only from bind, since the constructor is private; each one holds the view
 * references found in one inflated tree.
 */
public final class UnepEsiaFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivEsia;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RoundableLayout rlDocument;

  @NonNull
  public final RoundableLayout rlInstructions;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvInstructionsTitle;

  @NonNull
  public final TextView tvNumberFive;

  @NonNull
  public final TextView tvNumberFiveExplain;

  @NonNull
  public final TextView tvNumberFour;

  @NonNull
  public final TextView tvNumberFourExplain;

  @NonNull
  public final TextView tvNumberOne;

  @NonNull
  public final TextView tvNumberOneExplain;

  @NonNull
  public final TextView tvNumberThree;

  @NonNull
  public final TextView tvNumberThreeExplain;

  @NonNull
  public final TextView tvNumberTwo;

  @NonNull
  public final TextView tvNumberTwoExplain;

  @NonNull
  public final TextView tvUnepEsiaDescription;

  @NonNull
  public final TextView tvUnepLinkDescription;

  private UnepEsiaFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDocument,
      @NonNull ImageView ivEsia, @NonNull ImageView ivQuestion,
      @NonNull RoundableLayout rlDocument, @NonNull RoundableLayout rlInstructions,
      @NonNull TextView tvAppTitle, @NonNull TextView tvDocument,
      @NonNull TextView tvInstructionsTitle, @NonNull TextView tvNumberFive,
      @NonNull TextView tvNumberFiveExplain, @NonNull TextView tvNumberFour,
      @NonNull TextView tvNumberFourExplain, @NonNull TextView tvNumberOne,
      @NonNull TextView tvNumberOneExplain, @NonNull TextView tvNumberThree,
      @NonNull TextView tvNumberThreeExplain, @NonNull TextView tvNumberTwo,
      @NonNull TextView tvNumberTwoExplain, @NonNull TextView tvUnepEsiaDescription,
      @NonNull TextView tvUnepLinkDescription) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.ivEsia = ivEsia;
    this.ivQuestion = ivQuestion;
    this.rlDocument = rlDocument;
    this.rlInstructions = rlInstructions;
    this.tvAppTitle = tvAppTitle;
    this.tvDocument = tvDocument;
    this.tvInstructionsTitle = tvInstructionsTitle;
    this.tvNumberFive = tvNumberFive;
    this.tvNumberFiveExplain = tvNumberFiveExplain;
    this.tvNumberFour = tvNumberFour;
    this.tvNumberFourExplain = tvNumberFourExplain;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberOneExplain = tvNumberOneExplain;
    this.tvNumberThree = tvNumberThree;
    this.tvNumberThreeExplain = tvNumberThreeExplain;
    this.tvNumberTwo = tvNumberTwo;
    this.tvNumberTwoExplain = tvNumberTwoExplain;
    this.tvUnepEsiaDescription = tvUnepEsiaDescription;
    this.tvUnepLinkDescription = tvUnepLinkDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnepEsiaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-based layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnepEsiaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving attachment to the next step; inflating with true would return parent instead of the
    // layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.unep_esia_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; a null parent is valid only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if it throws, the root stays in parent.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; rootView must be a ConstraintLayout, and
   * that cast runs only after every child has been found.
   */
  @NonNull
  public static UnepEsiaFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so on a break id still names the view that failed;
    // reaching the return inside the block means no break occurred.
    missingId: {
      id = R.id.ivDocument;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has the id; a view with the id but of another class fails this assignment with
      // ClassCastException rather than reaching the null check.
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivEsia;
      ImageView ivEsia = ViewBindings.findChildViewById(rootView, id);
      if (ivEsia == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.rlDocument;
      RoundableLayout rlDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlDocument == null) {
        break missingId;
      }

      id = R.id.rlInstructions;
      RoundableLayout rlInstructions = ViewBindings.findChildViewById(rootView, id);
      if (rlInstructions == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvDocument;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tvInstructionsTitle;
      TextView tvInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsTitle == null) {
        break missingId;
      }

      // The numbered views are checked in the alphabetical order of their names (Five, Four, One,
      // Three, Two), not in numeric order, and each is checked before its Explain partner; this
      // order decides which view the error names when several are absent.
      id = R.id.tvNumberFive;
      TextView tvNumberFive = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFive == null) {
        break missingId;
      }

      id = R.id.tvNumberFiveExplain;
      TextView tvNumberFiveExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFiveExplain == null) {
        break missingId;
      }

      id = R.id.tvNumberFour;
      TextView tvNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFour == null) {
        break missingId;
      }

      id = R.id.tvNumberFourExplain;
      TextView tvNumberFourExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFourExplain == null) {
        break missingId;
      }

      id = R.id.tvNumberOne;
      TextView tvNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOne == null) {
        break missingId;
      }

      id = R.id.tvNumberOneExplain;
      TextView tvNumberOneExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOneExplain == null) {
        break missingId;
      }

      id = R.id.tvNumberThree;
      TextView tvNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberThree == null) {
        break missingId;
      }

      id = R.id.tvNumberThreeExplain;
      TextView tvNumberThreeExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberThreeExplain == null) {
        break missingId;
      }

      id = R.id.tvNumberTwo;
      TextView tvNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTwo == null) {
        break missingId;
      }

      id = R.id.tvNumberTwoExplain;
      TextView tvNumberTwoExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTwoExplain == null) {
        break missingId;
      }

      id = R.id.tvUnepEsiaDescription;
      TextView tvUnepEsiaDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUnepEsiaDescription == null) {
        break missingId;
      }

      id = R.id.tvUnepLinkDescription;
      TextView tvUnepLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUnepLinkDescription == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new UnepEsiaFragmentBinding((ConstraintLayout) rootView, ivDocument, ivEsia,
          ivQuestion, rlDocument, rlInstructions, tvAppTitle, tvDocument, tvInstructionsTitle,
          tvNumberFive, tvNumberFiveExplain, tvNumberFour, tvNumberFourExplain, tvNumberOne,
          tvNumberOneExplain, tvNumberThree, tvNumberThreeExplain, tvNumberTwo, tvNumberTwoExplain,
          tvUnepEsiaDescription, tvUnepLinkDescription);
    }
    // Example: with ivDocument and ivEsia present but ivQuestion absent, the third check breaks
    // with id equal to R.id.ivQuestion, and the message ends with that id's resource name, of the
    // form package:id/ivQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
