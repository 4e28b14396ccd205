/*
 * Binds R.layout.child_events_list_fragment, with a CoordinatorLayout root, to fifteen typed
 * fields including an AppBarLayout, a MotionLayout, a HorizontalScrollView, a RecyclerView inside
 * a NestedScrollView, and two cards. The inflate overloads only produce a root and hand it to
 * bind; bind resolves every id in sequence and calls the private constructor once all are present.
 * The first id not found among the root's descendants is reported through a NullPointerException,
 * and later ids are never looked up. Field names mirror the layout ids in camel case, so
 * collapsed_top in the layout becomes collapsedTop here.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.IndicatorRadioGroup;

public final class ChildEventsListFragmentBinding implements ViewBinding {
  /**
   * The root field is private and typed CoordinatorLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clZeroScreen;

  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final MaterialCardView cvLabelFiltered;

  @NonNull
  public final MaterialCardView cvZero;

  /**
   * Typed as the app's own IndicatorRadioGroup, so the layout must declare that exact class under
   * this id or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final IndicatorRadioGroup indicatorGroup;

  @NonNull
  public final ImageView ivZero;

  @NonNull
  public final NestedScrollView nsvRequests;

  @NonNull
  public final RecyclerView rvRequests;

  @NonNull
  public final HorizontalScrollView svFilters;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MotionLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvLabelFiltered;

  @NonNull
  public final TextView tvName;

  /**
   * Takes the views in the same order bind finds them; each argument is non-null by the time it
   * arrives.
   */
  private ChildEventsListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clZeroScreen, @NonNull Guideline collapsedTop,
      @NonNull MaterialCardView cvLabelFiltered, @NonNull MaterialCardView cvZero,
      @NonNull IndicatorRadioGroup indicatorGroup, @NonNull ImageView ivZero,
      @NonNull NestedScrollView nsvRequests, @NonNull RecyclerView rvRequests,
      @NonNull HorizontalScrollView svFilters, @NonNull Toolbar toolbar,
      @NonNull MotionLayout toolbarMotionLayout, @NonNull TextView tvLabelFiltered,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.clZeroScreen = clZeroScreen;
    this.collapsedTop = collapsedTop;
    this.cvLabelFiltered = cvLabelFiltered;
    this.cvZero = cvZero;
    this.indicatorGroup = indicatorGroup;
    this.ivZero = ivZero;
    this.nsvRequests = nsvRequests;
    this.rvRequests = rvRequests;
    this.svFilters = svFilters;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvLabelFiltered = tvLabelFiltered;
    this.tvName = tvName;
  }

  /**
   * Returns the CoordinatorLayout root unchanged; the same instance is returned on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no parent is touched.
   */
  @NonNull
  public static ChildEventsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildEventsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself and makes it return the root,
    // while a non-null parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.child_events_list_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent may be null only when it is false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: one missing id aborts the whole binding, and no partially filled binding is ever
   * returned.
   */
  @NonNull
  public static ChildEventsListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.clZeroScreen;
      ConstraintLayout clZeroScreen = ViewBindings.findChildViewById(rootView, id);
      if (clZeroScreen == null) {
        break missingId;
      }

      // The resource id keeps the layout spelling collapsed_top while the local variable and the
      // field use collapsedTop.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.cvLabelFiltered;
      MaterialCardView cvLabelFiltered = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelFiltered == null) {
        break missingId;
      }

      id = R.id.cvZero;
      MaterialCardView cvZero = ViewBindings.findChildViewById(rootView, id);
      if (cvZero == null) {
        break missingId;
      }

      id = R.id.indicatorGroup;
      IndicatorRadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.ivZero;
      ImageView ivZero = ViewBindings.findChildViewById(rootView, id);
      if (ivZero == null) {
        break missingId;
      }

      id = R.id.nsvRequests;
      NestedScrollView nsvRequests = ViewBindings.findChildViewById(rootView, id);
      if (nsvRequests == null) {
        break missingId;
      }

      id = R.id.rvRequests;
      RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRequests == null) {
        break missingId;
      }

      id = R.id.svFilters;
      HorizontalScrollView svFilters = ViewBindings.findChildViewById(rootView, id);
      if (svFilters == null) {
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

      id = R.id.tvLabelFiltered;
      TextView tvLabelFiltered = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFiltered == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; casting rootView here is what ties this binding to a
      // CoordinatorLayout root.
      return new ChildEventsListFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          clZeroScreen, collapsedTop, cvLabelFiltered, cvZero, indicatorGroup, ivZero, nsvRequests,
          rvRequests, svFilters, toolbar, toolbarMotionLayout, tvLabelFiltered, tvName);
    }
    // For a layout lacking tvName, every earlier check passed and id equals R.id.tvName, so the
    // thrown message ends with id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
