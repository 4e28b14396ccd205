/*
 * Binds the info_filtered_dialog layout: a nested ConstraintLayout, an image view and three
 * instruction text views under a ConstraintLayout root. bind resolves the five children by id in a
 * fixed order and either returns the binding or throws on the first missing one; inflate builds
 * the tree and hands it to bind.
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

public final class InfoFilteredDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view whose id is R.id.layout; bind looks it up first and stores it under this field
   * name.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvInstructionLabel;

  @NonNull
  public final TextView tvInstructionText;

  @NonNull
  public final TextView tvInstructionTitle;

  /**
   * Private; only bind creates instances, after all five lookups succeed.
   */
  private InfoFilteredDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout_2, @NonNull ImageView thing,
      @NonNull TextView tvInstructionLabel, @NonNull TextView tvInstructionText,
      @NonNull TextView tvInstructionTitle) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.thing = thing;
    this.tvInstructionLabel = tvInstructionLabel;
    this.tvInstructionText = tvInstructionText;
    this.tvInstructionTitle = tvInstructionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFilteredDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFilteredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; if attachToParent is true it adds the view by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.info_filtered_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFilteredDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null lookup leaves this block with id still naming the view that was not found.
    missingId: {
      // Looked up first, so a missing layout view is reported even if every other view is also
      // absent.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      id = R.id.tvInstructionLabel;
      TextView tvInstructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionLabel == null) {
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

      // The three TextView arguments must stay in constructor order: label, text, title.
      return new InfoFilteredDialogBinding((ConstraintLayout) rootView, layout, thing,
          tvInstructionLabel, tvInstructionText, tvInstructionTitle);
    }
    // If tvInstructionLabel and tvInstructionTitle are both missing, id still holds
    // R.id.tvInstructionLabel, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
