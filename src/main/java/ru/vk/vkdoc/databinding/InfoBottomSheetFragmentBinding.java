/*
 * Binds the info_bottom_sheet_fragment layout: two text views, two image views and a nested
 * ConstraintLayout under a ConstraintLayout root. bind looks up the five children in a fixed order
 * and either builds the binding or throws on the first missing id; inflate only creates the tree
 * and delegates to bind.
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

public final class InfoBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final TextView infoHeader;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Filled from the view with id R.id.layout; bind's local is called layout and is passed into
   * this slot.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ImageView thing;

  /**
   * Private; bind is the only caller, so every field is non-null.
   */
  private InfoBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoDescription, @NonNull TextView infoHeader, @NonNull ImageView ivDelete,
      @NonNull ConstraintLayout layout_2, @NonNull ImageView thing) {
    this.rootView = rootView;
    this.infoDescription = infoDescription;
    this.infoHeader = infoHeader;
    this.ivDelete = ivDelete;
    this.layout_2 = layout_2;
    this.thing = thing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only when asked; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.info_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null lookup leaves the block with id still set to that lookup's id.
    missingId: {
      id = R.id.infoDescription;
      TextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The id and the field name differ here, so renaming this id in the layout changes the
      // lookup but not the public field layout_2.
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

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new InfoBottomSheetFragmentBinding((ConstraintLayout) rootView, infoDescription,
          infoHeader, ivDelete, layout, thing);
    }
    // If ivDelete and thing are both missing, id is still R.id.ivDelete, so only ivDelete is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
