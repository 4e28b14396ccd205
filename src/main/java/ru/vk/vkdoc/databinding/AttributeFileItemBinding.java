/*
 * Holds typed references to the two image views of the attribute_file_item layout and to its
 * RoundableLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * looks up the two images by id. It throws with the name of the first missing image, and it
 * exposes the root a second time as rlAttach.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class AttributeFileItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivAttachDocx;

  @NonNull
  public final RoundableLayout rlAttach;

  private AttributeFileItemBinding(@NonNull RoundableLayout rootView, @NonNull ImageView ivAttach,
      @NonNull ImageView ivAttachDocx, @NonNull RoundableLayout rlAttach) {
    this.rootView = rootView;
    this.ivAttach = ivAttach;
    this.ivAttachDocx = ivAttachDocx;
    this.rlAttach = rlAttach;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributeFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributeFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attribute_file_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributeFileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If ivAttach is missing, id still holds ivAttach's id and the ivAttachDocx lookup is skipped;
    // otherwise id moves on to ivAttachDocx.
    missingId: {
      id = R.id.ivAttach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.ivAttachDocx;
      ImageView ivAttachDocx = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachDocx == null) {
        break missingId;
      }

      // The root is used as rlAttach with no lookup, so this step can never break out; a root of
      // another type throws ClassCastException here.
      RoundableLayout rlAttach = (RoundableLayout) rootView;

      // rootView and rlAttach are the same object.
      return new AttributeFileItemBinding((RoundableLayout) rootView, ivAttach, ivAttachDocx,
          rlAttach);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
