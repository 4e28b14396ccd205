/*
 * Binds the role_item layout to typed view references. inflate builds the tree and hands its root
 * to bind, which looks up five required children by ID and stores them with the root in an object
 * that never changes. bind can also wrap a tree inflated elsewhere, but a missing child makes it
 * throw, so a binding either holds every view or is never created.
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
import ru.vk.vkdoc.views.RoundableLayout;

public final class RoleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvName;

  private RoleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDropdown,
      @NonNull ImageView ivRequiredDot, @NonNull RoundableLayout rlEventType,
      @NonNull TextView tvComponentTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.ivRequiredDot = ivRequiredDot;
    this.rlEventType = rlEventType;
    this.tvComponentTitle = tvComponentTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Attaching happens in the next step, so bind always gets the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.role_item, parent, false);
    // A true attachToParent with a null parent throws on addView; the one-argument inflate always
    // passes false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the view that
    // was not found. For example, if ivDropdown is found but ivRequiredDot is not, id holds
    // R.id.ivRequiredDot and the remaining IDs are never searched.
    missingId: {
      id = R.id.ivDropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.rlEventType;
      RoundableLayout rlEventType = ViewBindings.findChildViewById(rootView, id);
      if (rlEventType == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all five lookups return a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new RoleItemBinding((ConstraintLayout) rootView, ivDropdown, ivRequiredDot,
          rlEventType, tvComponentTitle, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
