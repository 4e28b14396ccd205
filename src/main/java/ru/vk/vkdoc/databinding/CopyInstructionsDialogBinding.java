/*
 * Binds the copy_instructions_dialog layout, a ConstraintLayout root holding a close icon, titles,
 * and two instruction blocks, each a RoundableLayout paired with a RecyclerView. inflate creates
 * the view tree and passes it to bind, which looks up eleven children in a fixed order and
 * constructs the binding only if every one exists. The first missing view stops binding with a
 * NullPointerException naming its ID. The two blocks are separate fields with separate IDs, so
 * code that fills one list never touches the other.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

/**
 * Every view reference is final and comes from bind, so a binding describes one inflated tree for
 * its whole life.
 */
public final class CopyInstructionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundableLayout cvInstructions;

  @NonNull
  public final RoundableLayout cvSecondInstructions;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested ConstraintLayout, not the root: findChildViewById searches only descendants, so the
   * root is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rvInstructions;

  @NonNull
  public final RecyclerView rvSecondInstructions;

  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvBlockTitle;

  @NonNull
  public final TextView tvInstructionText;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvSecondBlockTitle;

  /**
   * Does no validation; bind supplies only views it has already found to be non-null.
   */
  private CopyInstructionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundableLayout cvInstructions, @NonNull RoundableLayout cvSecondInstructions,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView rvInstructions, @NonNull RecyclerView rvSecondInstructions,
      @NonNull ImageView thing, @NonNull TextView tvBlockTitle, @NonNull TextView tvInstructionText,
      @NonNull TextView tvInstructionTitle, @NonNull TextView tvSecondBlockTitle) {
    this.rootView = rootView;
    this.cvInstructions = cvInstructions;
    this.cvSecondInstructions = cvSecondInstructions;
    this.ivClose = ivClose;
    this.layout = layout;
    this.rvInstructions = rvInstructions;
    this.rvSecondInstructions = rvSecondInstructions;
    this.thing = thing;
    this.tvBlockTitle = tvBlockTitle;
    this.tvInstructionText = tvInstructionText;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvSecondBlockTitle = tvSecondBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the parent only shapes the layout
    // params here.
    View root = inflater.inflate(R.layout.copy_instructions_dialog, parent, false);
    // attachToParent true needs a non-null parent, since addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyInstructionsDialogBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so a break leaves it pointing at the view that was
    // not found.
    int id;
    // The checks run top to bottom and stop at the first null. For example, if
    // rvSecondInstructions and tvBlockTitle are both absent, the exception names
    // rvSecondInstructions, which comes earlier.
    missingId: {
      id = R.id.cvInstructions;
      RoundableLayout cvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (cvInstructions == null) {
        break missingId;
      }

      id = R.id.cvSecondInstructions;
      RoundableLayout cvSecondInstructions = ViewBindings.findChildViewById(rootView, id);
      if (cvSecondInstructions == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rvInstructions;
      RecyclerView rvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (rvInstructions == null) {
        break missingId;
      }

      id = R.id.rvSecondInstructions;
      RecyclerView rvSecondInstructions = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondInstructions == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      id = R.id.tvBlockTitle;
      TextView tvBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      id = R.id.tvInstructionText;
      TextView tvInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText == null) {
        break missingId;
      }

      id = R.id.tvInstructionTitle;
      TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondBlockTitle;
      TextView tvSecondBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondBlockTitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a wrong root type shows up as
      // ClassCastException at this point.
      return new CopyInstructionsDialogBinding((ConstraintLayout) rootView, cvInstructions,
          cvSecondInstructions, ivClose, layout, rvInstructions, rvSecondInstructions, thing,
          tvBlockTitle, tvInstructionText, tvInstructionTitle, tvSecondBlockTitle);
    }
    // Maps the failing numeric ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
