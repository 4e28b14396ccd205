/*
 * Binds a MaterialCardView item from the notification_item layout to typed references for a nested
 * type card, two icons and three text views. inflate builds the card and defers to bind, which
 * resolves each child by id in order and throws on the first one that is missing. Unlike the other
 * item holders, no field here aliases the root. Every public field is a distinct view found below
 * it.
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

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class NotificationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the outer card, separate from cvType, which is looked up by its own
   * id.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A card nested inside the root card and found by id. Because the search runs below rootView,
   * this can never be the root itself.
   */
  @NonNull
  public final MaterialCardView cvType;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private NotificationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvType, @NonNull ImageView ivNew, @NonNull ImageView ivType,
      @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvType = cvType;
    this.ivNew = ivNew;
    this.ivType = ivType;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the card itself because false is passed, and the caller's
    // attachToParent flag decides separately whether it is added to parent.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each step writes id before looking up the view, so the throw after the block can report
    // which child failed first.
    missingId: {
      id = R.id.cvType;
      MaterialCardView cvType = ViewBindings.findChildViewById(rootView, id);
      if (cvType == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is unchecked. A root that is not a MaterialCardView throws ClassCastException
      // only after all six children have been found.
      return new NotificationItemBinding((MaterialCardView) rootView, cvType, ivNew, ivType, tvDate,
          tvDescription, tvTitle);
    }
    // The id left over from the failed step decides the message. If ivNew and tvDate were both
    // missing, only ivNew is named, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
