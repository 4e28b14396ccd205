/*
 * Gives typed access to the views of the choose_type_filter_fragment layout. Its CoordinatorLayout
 * root holds an app bar with a toolbar and MotionLayout, a RecyclerView, an accept button inside a
 * card, and back, clear and name views. The two inflate overloads lead to bind, which resolves all
 * ten children in a fixed order. It calls the private constructor only when none is missing.
 * Callers then reach the views through the public final fields and the root through getRoot.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class ChooseTypeFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final MaterialButton mbAcceptRequest;

  @NonNull
  public final MaterialCardView mcvNextButtonContainer;

  @NonNull
  public final RecyclerView rvRequests;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MotionLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvName;

  private ChooseTypeFilterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull Guideline collapsedTop, @NonNull MaterialButton mbAcceptRequest,
      @NonNull MaterialCardView mcvNextButtonContainer, @NonNull RecyclerView rvRequests,
      @NonNull Toolbar toolbar, @NonNull MotionLayout toolbarMotionLayout,
      @NonNull TextView tvClear, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.collapsedTop = collapsedTop;
    this.mbAcceptRequest = mbAcceptRequest;
    this.mcvNextButtonContainer = mcvNextButtonContainer;
    this.rvRequests = rvRequests;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvClear = tvClear;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTypeFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTypeFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when present, only supplies LayoutParams.
    // addView below does the attaching, so bind always receives the layout's own root rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.choose_type_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTypeFilterFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in field order. If both toolbar and tvName are missing, the block stops at
    // toolbar, id holds R.id.toolbar, and only that name appears in the message.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The layout id is collapsed_top while the field is collapsedTop; the id, not the field
      // name, is what must exist in the layout.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.mbAcceptRequest;
      // findChildViewById is generic, so the returned view is cast to MaterialButton on
      // assignment; a view of another class under this id throws ClassCastException.
      MaterialButton mbAcceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (mbAcceptRequest == null) {
        break missingId;
      }

      id = R.id.mcvNextButtonContainer;
      MaterialCardView mcvNextButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcvNextButtonContainer == null) {
        break missingId;
      }

      id = R.id.rvRequests;
      RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRequests == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarMotionLayout;
      MotionLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotionLayout == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Cast to CoordinatorLayout; a root of another type throws ClassCastException.
      return new ChooseTypeFilterFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          collapsedTop, mbAcceptRequest, mcvNextButtonContainer, rvRequests, toolbar,
          toolbarMotionLayout, tvClear, tvName);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
