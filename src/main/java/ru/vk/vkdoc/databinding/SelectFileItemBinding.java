/*
 * Wraps the select_file_item layout in a holder of typed view references. Callers either inflate
 * the layout, which runs bind on the new tree, or hand an existing tree to bind directly. bind
 * fills the final fields once and throws if a required child is absent, so every reference on a
 * returned instance is non-null.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class SelectFileItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  /**
   * Same object as the root and as getRoot(), because bind casts the root view instead of
   * searching for a child.
   */
  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final TextView tvName;

  private SelectFileItemBinding(@NonNull RoundableLayout rootView, @NonNull ImageView ivDocument,
      @NonNull RoundableLayout rlEventType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.rlEventType = rlEventType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; the attach
    // happens through addView below, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.select_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFileItemBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById only looks below the root. A
      // root of another type throws ClassCastException here, after ivDocument has already been
      // checked.
      RoundableLayout rlEventType = (RoundableLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SelectFileItemBinding((RoundableLayout) rootView, ivDocument, rlEventType, tvName);
    }
    // If both ivDocument and tvName are missing, the message names ivDocument, because lookup
    // stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
