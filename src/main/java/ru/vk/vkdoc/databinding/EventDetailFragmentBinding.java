/*
 * Collects the children of the event_detail_fragment layout into one object of typed, final fields
 * for the screen that shows it. The inflate overloads create the view tree and pass it on to bind,
 * while bind alone can wrap a tree the caller already has. Lookups run in a fixed order; the first
 * id that yields no view ends the search and is reported by resource name in a
 * NullPointerException. A binding is returned only after all twelve children are found and the
 * root proves to be a CoordinatorLayout.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.vk.vkdoc.R;

public final class EventDetailFragmentBinding implements ViewBinding {
  /**
   * The tree given to bind, returned by getRoot as a CoordinatorLayout without further casting by
   * callers.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOptions;

  /**
   * Declared as a LinearLayout despite its cl prefix; the view under R.id.clZeroScreen must really
   * be a LinearLayout or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout clZeroScreen;

  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final FrameLayout flBlockingLoadingScreen;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RecyclerView rvDisplayItems;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after every lookup has succeeded, so no field is ever left null.
   */
  private EventDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull ImageView btnOptions, @NonNull LinearLayout clZeroScreen,
      @NonNull Guideline collapsedTop, @NonNull FrameLayout flBlockingLoadingScreen,
      @NonNull ProgressBar pbLoader, @NonNull RecyclerView rvDisplayItems,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarMotionLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.btnOptions = btnOptions;
    this.clZeroScreen = clZeroScreen;
    this.collapsedTop = collapsedTop;
    this.flBlockingLoadingScreen = flBlockingLoadingScreen;
    this.pbLoader = pbLoader;
    this.rvDisplayItems = rvDisplayItems;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a standalone inflation with no parent and no attachment.
   */
  @NonNull
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws at parent.addView, so callers that attach
   * must supply the container.
   */
  @NonNull
  public static EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflater returns the layout's own root, which bind
    // then searches.
    View root = inflater.inflate(R.layout.event_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning a partial binding when any of the twelve ids is absent from the
   * tree.
   */
  @NonNull
  public static EventDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets one error path serve every lookup; id is overwritten before each search, so
    // on break it names the first view not found.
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

      id = R.id.btnOptions;
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.clZeroScreen;
      // findChildViewById returns a generic type, so the assignment casts it; a view of another
      // class under this id would throw ClassCastException here rather than the missing-view
      // exception.
      LinearLayout clZeroScreen = ViewBindings.findChildViewById(rootView, id);
      if (clZeroScreen == null) {
        break missingId;
      }

      // The id is spelled collapsed_top while the field is collapsedTop, so an error for it names
      // collapsed_top.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.flBlockingLoadingScreen;
      FrameLayout flBlockingLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (flBlockingLoadingScreen == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rvDisplayItems;
      RecyclerView rvDisplayItems = ViewBindings.findChildViewById(rootView, id);
      if (rvDisplayItems == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarMotionLayout;
      ConstraintLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotionLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-CoordinatorLayout root passes
      // every check and then fails with ClassCastException.
      return new EventDetailFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          btnOptions, clZeroScreen, collapsedTop, flBlockingLoadingScreen, pbLoader, rvDisplayItems,
          swipeRefresh, toolbar, toolbarMotionLayout, tvName);
    }
    // Turns the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
