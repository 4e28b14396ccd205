/*
 * Gives typed access to the views of the choose_type_item layout: a ConstraintLayout root with a
 * required-marker ImageView, a RadioGroup and a title TextView. inflate creates the hierarchy and
 * hands its root to bind. bind looks the three children up by id and builds the instance only if
 * all are present, so the public fields are never null.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class ChooseTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final RadioGroup rgReasons;

  @NonNull
  public final TextView tvComponentTitle;

  private ChooseTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRequiredDot, @NonNull RadioGroup rgReasons,
      @NonNull TextView tvComponentTitle) {
    this.rootView = rootView;
    this.ivRequiredDot = ivRequiredDot;
    this.rgReasons = rgReasons;
    this.tvComponentTitle = tvComponentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides LayoutParams here; when attachToParent is true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.choose_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTypeItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // The order is ivRequiredDot, rgReasons, tvComponentTitle. With rgReasons and tvComponentTitle
    // both absent, id is left at R.id.rgReasons and that is the name reported.
    missingId: {
      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.rgReasons;
      RadioGroup rgReasons = ViewBindings.findChildViewById(rootView, id);
      if (rgReasons == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new ChooseTypeItemBinding((ConstraintLayout) rootView, ivRequiredDot, rgReasons,
          tvComponentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
