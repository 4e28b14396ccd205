/*
 * Binds the media_selector_fragment layout to a ConstraintLayout root and five typed child views.
 * inflate builds the tree and passes the root to bind. bind looks up each child by id in field
 * order and throws a NullPointerException naming the first absent id. When every lookup succeeds,
 * bind casts the root and hands everything to the private constructor.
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

public final class MediaSelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoHeader;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Filled from the id named layout, not layout_2. Renaming either one does not rename the other.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView thing;

  private MediaSelectorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoHeader, @NonNull ImageView ivDelete, @NonNull ConstraintLayout layout_2,
      @NonNull RecyclerView recyclerView, @NonNull ImageView thing) {
    this.rootView = rootView;
    this.infoHeader = infoHeader;
    this.ivDelete = ivDelete;
    this.layout_2 = layout_2;
    this.recyclerView = recyclerView;
    this.thing = thing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The root is added by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.media_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSelectorFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break leaves id naming the missing view. For example, if infoHeader and ivDelete exist but
    // layout does not, the message names layout.
    missingId: {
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

      // The local is called layout here and becomes the constructor's layout_2 argument below.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all five lookups have
      // already passed.
      return new MediaSelectorFragmentBinding((ConstraintLayout) rootView, infoHeader, ivDelete,
          layout, recyclerView, thing);
    }
    // Resolves the failed numeric id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
