/*
 * Binds twenty views of the event_receipt_fragment layout to typed final fields, so callers reach
 * them without repeated id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds each view by id, casts the root to CoordinatorLayout and calls the private
 * constructor, which makes it the only way to get an instance. A lookup that finds nothing stops
 * binding and throws, so every field of a returned instance is non-null. Fields are set once and
 * never reassigned, so one instance stays tied to the one view tree it was bound from.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class EventReceiptFragmentBinding implements ViewBinding {
  /**
   * rootView is private and reached only through getRoot, which narrows the ViewBinding return
   * type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Bound from R.id.collapsed_top, the one id in this layout whose spelling differs from its
   * field's name.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final ImageView ivCantRecognize;

  @NonNull
  public final ImageView ivDocumentMore;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final NestedScrollView nsvDetails;

  @NonNull
  public final RoundableLayout rlAddMorePos;

  @NonNull
  public final RoundableLayout rlCantRecognize;

  @NonNull
  public final RoundableLayout rlDocuments;

  @NonNull
  public final RecyclerView rvAttrs;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final RecyclerView rvPositions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvCantRecognize;

  @NonNull
  public final TextView tvDocMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleDocuments;

  /**
   * Arguments arrive in the order bind passes them, and that call must stay aligned with this
   * list. Neighbours share types (four ImageViews, three RoundableLayouts, three RecyclerViews,
   * four TextViews), so a swapped pair would still compile but bind the wrong views.
   */
  private EventReceiptFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack, @NonNull ImageView btnDelete,
      @NonNull Guideline collapsedTop, @NonNull ImageView ivCantRecognize,
      @NonNull ImageView ivDocumentMore, @NonNull MaterialButton nextButton,
      @NonNull NestedScrollView nsvDetails, @NonNull RoundableLayout rlAddMorePos,
      @NonNull RoundableLayout rlCantRecognize, @NonNull RoundableLayout rlDocuments,
      @NonNull RecyclerView rvAttrs, @NonNull RecyclerView rvDocuments,
      @NonNull RecyclerView rvPositions, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarMotionLayout, @NonNull TextView tvCantRecognize,
      @NonNull TextView tvDocMore, @NonNull TextView tvName,
      @NonNull TextView tvTitleDocuments) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.collapsedTop = collapsedTop;
    this.ivCantRecognize = ivCantRecognize;
    this.ivDocumentMore = ivDocumentMore;
    this.nextButton = nextButton;
    this.nsvDetails = nsvDetails;
    this.rlAddMorePos = rlAddMorePos;
    this.rlCantRecognize = rlCantRecognize;
    this.rlDocuments = rlDocuments;
    this.rvAttrs = rvAttrs;
    this.rvDocuments = rvDocuments;
    this.rvPositions = rvPositions;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvCantRecognize = tvCantRecognize;
    this.tvDocMore = tvDocMore;
    this.tvName = tvName;
    this.tvTitleDocuments = tvTitleDocuments;
  }

  /**
   * Returns the exact view bind received, the same object the cast in bind produced, not a copy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater gives the root no
   * layout params from a parent.
   */
  @NonNull
  public static EventReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventReceiptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout params apply to the root, but attaching is always false. With
    // true, LayoutInflater returns parent instead of the inflated root, and bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.event_receipt_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. A null parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a CoordinatorLayout containing all twenty ids.
   * The root is cast only after every lookup succeeds, so a root of another type throws
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static EventReceiptFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
    // example, if btnDelete is absent, the break fires with id equal to R.id.btnDelete, and only
    // that first missing view is reported even if later ones are also absent.
    missingId: {
      id = R.id.appbarLayout;
      // ViewBindings.findChildViewById searches rootView's children and their descendants, not
      // rootView itself, and returns null rather than throwing when nothing matches.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.ivCantRecognize;
      ImageView ivCantRecognize = ViewBindings.findChildViewById(rootView, id);
      if (ivCantRecognize == null) {
        break missingId;
      }

      id = R.id.ivDocumentMore;
      ImageView ivDocumentMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentMore == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nsvDetails;
      NestedScrollView nsvDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsvDetails == null) {
        break missingId;
      }

      id = R.id.rlAddMorePos;
      RoundableLayout rlAddMorePos = ViewBindings.findChildViewById(rootView, id);
      if (rlAddMorePos == null) {
        break missingId;
      }

      id = R.id.rlCantRecognize;
      RoundableLayout rlCantRecognize = ViewBindings.findChildViewById(rootView, id);
      if (rlCantRecognize == null) {
        break missingId;
      }

      id = R.id.rlDocuments;
      RoundableLayout rlDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rlDocuments == null) {
        break missingId;
      }

      id = R.id.rvAttrs;
      RecyclerView rvAttrs = ViewBindings.findChildViewById(rootView, id);
      if (rvAttrs == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.rvPositions;
      RecyclerView rvPositions = ViewBindings.findChildViewById(rootView, id);
      if (rvPositions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarMotionLayout;
      ConstraintLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotionLayout == null) {
        break missingId;
      }

      id = R.id.tvCantRecognize;
      TextView tvCantRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvCantRecognize == null) {
        break missingId;
      }

      id = R.id.tvDocMore;
      TextView tvDocMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDocMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitleDocuments;
      TextView tvTitleDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDocuments == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The unchecked cast assumes the layout's
      // root is a CoordinatorLayout.
      return new EventReceiptFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          btnDelete, collapsedTop, ivCantRecognize, ivDocumentMore, nextButton, nsvDetails,
          rlAddMorePos, rlCantRecognize, rlDocuments, rvAttrs, rvDocuments, rvPositions, toolbar,
          toolbarMotionLayout, tvCantRecognize, tvDocMore, tvName, tvTitleDocuments);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
