/*
 * Binds the item_event_comment layout, whose root is a MaterialCardView. bind finds the one child,
 * arrow, by id and reuses the root for cvComments. Only a missing arrow can lead to the
 * NullPointerException at the end of bind.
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

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class ItemEventCommentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Same card as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final MaterialCardView cvComments;

  private ItemEventCommentBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrow,
      @NonNull MaterialCardView cvComments) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cvComments = cvComments;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the card itself. Adding it to a
    // non-null parent happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_event_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventCommentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Not looked up: the root doubles as cvComments. The cast requires the layout root to be a
      // MaterialCardView, or it throws ClassCastException.
      MaterialCardView cvComments = (MaterialCardView) rootView;

      return new ItemEventCommentBinding((MaterialCardView) rootView, arrow, cvComments);
    }
    // Only reachable through a break, with id equal to R.id.arrow, the sole id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
