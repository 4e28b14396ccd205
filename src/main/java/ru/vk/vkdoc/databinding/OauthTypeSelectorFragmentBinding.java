/*
 * Holds typed references to the OAuth type selector screen: a back ImageView, a logo ImageView
 * with a FrameLayout named ivLogoSkeleton, a NestedScrollView, a RecyclerView and a title, all
 * under a ConstraintLayout root. Both inflate overloads finish in bind, which checks every child
 * and only then builds the instance through the private constructor. The binding is read-only
 * after construction.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class OauthTypeSelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout ivLogoSkeleton;

  /**
   * Named layout_2 but filled from the view with id R.id.layout; renaming either one requires
   * keeping the other in step.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final NestedScrollView nsvRequests;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAppTitle;

  private OauthTypeSelectorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView ivLogo, @NonNull FrameLayout ivLogoSkeleton,
      @NonNull ConstraintLayout layout2, @NonNull NestedScrollView nsvRequests,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivLogo = ivLogo;
    this.ivLogoSkeleton = ivLogoSkeleton;
    // The constructor parameter is spelled layout2, while the field keeps the underscore.
    this.layout_2 = layout2;
    this.nsvRequests = nsvRequests;
    this.recyclerView = recyclerView;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OauthTypeSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OauthTypeSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step and only when
    // requested.
    View root = inflater.inflate(R.layout.oauth_type_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OauthTypeSelectorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in a fixed order; a null result at any step breaks out with id still set to
    // that step's id.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoSkeleton;
      FrameLayout ivLogoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSkeleton == null) {
        break missingId;
      }

      // The layout id differs from the field name, so the exception for this step names layout,
      // not layout_2.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.nsvRequests;
      NestedScrollView nsvRequests = ViewBindings.findChildViewById(rootView, id);
      if (nsvRequests == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new OauthTypeSelectorFragmentBinding((ConstraintLayout) rootView, btnBack, ivLogo,
          ivLogoSkeleton, layout2, nsvRequests, recyclerView, tvAppTitle);
    }
    // getResourceName turns the failing int id back into its package:type/entry name, so the
    // message reads by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
