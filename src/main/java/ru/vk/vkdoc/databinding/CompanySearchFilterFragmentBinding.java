/*
 * Binds the company_search_filter_fragment layout, whose root is a CoordinatorLayout, to typed
 * fields covering the app bar, toolbar, search field, filter list and next button. Both inflate
 * overloads end in bind, which looks up eleven required children in a fixed order and builds the
 * binding only when every one is present. A missing view ends binding with a NullPointerException
 * that names the first absent ID. Unlike bindings whose root doubles as a field, this one keeps
 * the root only behind getRoot.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.vk.vkdoc.R;

/**
 * The fields are final references fixed at construction, and the class has no setters. The root is
 * reachable only through getRoot, typed as CoordinatorLayout.
 */
public final class CompanySearchFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clZeroScreen;

  /**
   * The field is named collapsedTop, but bind finds it under the ID collapsed_top, so renaming the
   * XML ID means changing that lookup rather than the field.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final MaterialButton mbNextButton;

  @NonNull
  public final NestedScrollView nsvFilters;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views without checking them; bind has already confirmed every value is non-null.
   */
  private CompanySearchFilterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clZeroScreen, @NonNull Guideline collapsedTop,
      @NonNull EditText etSearch, @NonNull MaterialButton mbNextButton,
      @NonNull NestedScrollView nsvFilters, @NonNull RecyclerView rvFilters,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarMotionLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.clZeroScreen = clZeroScreen;
    this.collapsedTop = collapsedTop;
    this.etSearch = etSearch;
    this.mbNextButton = mbNextButton;
    this.nsvFilters = nsvFilters;
    this.rvFilters = rvFilters;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanySearchFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanySearchFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot
    // stays false and the add happens below.
    View root = inflater.inflate(R.layout.company_search_filter_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanySearchFilterFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break occurs it still holds the ID that came back
    // null.
    int id;
    // Lookups run in declaration order. The first null one breaks out of the labelled block, skips
    // the constructor, and falls through to the throw below. For example, if etSearch and
    // rvFilters are both missing, only etSearch is named.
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

      // This ID uses an underscore while the field uses camel case, so this is the one lookup
      // whose ID name differs from its field name.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.mbNextButton;
      MaterialButton mbNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mbNextButton == null) {
        break missingId;
      }

      id = R.id.nsvFilters;
      NestedScrollView nsvFilters = ViewBindings.findChildViewById(rootView, id);
      if (nsvFilters == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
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

      // The root is cast only here, after every lookup has passed, so a root of the wrong type
      // surfaces as ClassCastException only once all children are found.
      return new CompanySearchFilterFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          btnBack, clZeroScreen, collapsedTop, etSearch, mbNextButton, nsvFilters, rvFilters,
          toolbar, toolbarMotionLayout, tvName);
    }
    // Converts the numeric ID to its resource name so the exception text identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
