/*
 * Gives typed access to the views of the choose_item layout: a ConstraintLayout root holding a
 * required-marker ImageView, a RecyclerView and a title TextView. Both inflate overloads end in
 * bind. bind looks each child up by id and builds the instance through the private constructor
 * only after all three are found. So every public field is non-null on any instance that exists.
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

public final class ChooseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvComponentTitle;

  private ChooseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRequiredDot,
      @NonNull RecyclerView rvFilters, @NonNull TextView tvComponentTitle) {
    this.rootView = rootView;
    this.ivRequiredDot = ivRequiredDot;
    this.rvFilters = rvFilters;
    this.tvComponentTitle = tvComponentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a given parent supply LayoutParams without attaching; attaching is
    // done below by hand. With attachToParent true the parent must be non-null, as addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new ChooseItemBinding((ConstraintLayout) rootView, ivRequiredDot, rvFilters,
          tvComponentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
