/*
 * Binds type_item, whose ConstraintLayout root doubles as companyContainer and holds
 * dividerMiddleCompanies, ivSelected and tvCompanyName. inflate creates the tree, and bind
 * resolves the three children, throwing if any is missing. companyContainer is never looked up; it
 * is simply the root.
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

public final class TypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns; there is no separate container child.
   */
  @NonNull
  public final ConstraintLayout companyContainer;

  @NonNull
  public final View dividerMiddleCompanies;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvCompanyName;

  private TypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout companyContainer, @NonNull View dividerMiddleCompanies,
      @NonNull ImageView ivSelected, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.companyContainer = companyContainer;
    this.dividerMiddleCompanies = dividerMiddleCompanies;
    this.ivSelected = ivSelected;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false during inflation; attaching is done manually below, so true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, ahead of any missing-view report, and id is still unassigned at
      // this point.
      ConstraintLayout companyContainer = (ConstraintLayout) rootView;

      id = R.id.dividerMiddleCompanies;
      // Typed as a plain View, so any view class under this ID is accepted.
      View dividerMiddleCompanies = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddleCompanies == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      // This is checked last, so it is named only when the divider and ivSelected were both found.
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      return new TypeItemBinding((ConstraintLayout) rootView, companyContainer,
          dividerMiddleCompanies, ivSelected, tvCompanyName);
    }
    // For example, a layout without tvCompanyName yields "Missing required view with ID:
    // <package>:id/tvCompanyName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
