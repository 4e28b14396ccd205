/*
 * Binds title_notification_item: a ConstraintLayout root holding cvType (a MaterialCardView),
 * ivType (an ImageView) and three TextViews, titleTextView, tvAuthorName and tvDate. Both inflate
 * overloads create the tree and hand it to bind. bind checks the five children in a fixed order
 * and is the only caller of the private constructor. A missing child ends binding with an
 * exception that names it, so a caller gets either all five views or none.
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

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class TitleNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvType;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvDate;

  private TitleNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvType, @NonNull ImageView ivType,
      @NonNull TextView titleTextView, @NonNull TextView tvAuthorName, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvType = cvType;
    this.ivType = ivType;
    this.titleTextView = titleTextView;
    this.tvAuthorName = tvAuthorName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false during inflation; when the caller asks to attach, the root is
    // added to parent by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.title_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cvType, ivType, titleTextView, tvAuthorName, tvDate; id always holds the current
    // one, so with only tvDate absent the error names tvDate after four successful lookups.
    missingId: {
      id = R.id.cvType;
      // findChildViewById is generic, so a view with this ID but a different class throws
      // ClassCastException at this assignment rather than being reported as missing.
      MaterialCardView cvType = ViewBindings.findChildViewById(rootView, id);
      if (cvType == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TitleNotificationItemBinding((ConstraintLayout) rootView, cvType, ivType,
          titleTextView, tvAuthorName, tvDate);
    }
    // Converts id, which is left at the failed lookup, into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
