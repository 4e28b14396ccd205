/*
 * Holds typed references to the thirteen named views of the filter_list_fragment layout, under a
 * CoordinatorLayout root. The inflate overloads create the tree and pass it to bind. bind looks up
 * every view by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. All fields are final and set once in the private constructor, so a binding
 * stays tied to the one view tree it was built from.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vk.vkdoc.R;

public final class FilterListFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is not looked up by id, only cast in bind, and getRoot
   * returns it as a CoordinatorLayout rather than a plain View.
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
  public final TextInputEditText etSearch;

  @NonNull
  public final MaterialButton mbNextButton;

  @NonNull
  public final MaterialCheckBox mcbNoEmployee;

  @NonNull
  public final NestedScrollView nsvFilters;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextInputLayout tilTextValue;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZeroText;

  private FilterListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clZeroScreen, @NonNull TextInputEditText etSearch,
      @NonNull MaterialButton mbNextButton, @NonNull MaterialCheckBox mcbNoEmployee,
      @NonNull NestedScrollView nsvFilters, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvFilters, @NonNull TextInputLayout tilTextValue,
      @NonNull TextView tvClear, @NonNull TextView tvName, @NonNull TextView tvZeroText) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.clZeroScreen = clZeroScreen;
    this.etSearch = etSearch;
    this.mbNextButton = mbNextButton;
    this.mcbNoEmployee = mcbNoEmployee;
    this.nsvFilters = nsvFilters;
    this.progressBar = progressBar;
    this.rvFilters = rvFilters;
    this.tilTextValue = tilTextValue;
    this.tvClear = tvClear;
    this.tvName = tvName;
    this.tvZeroText = tvZeroText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params that fit
    // parent, and addView then attaches it only when asked. Passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.filter_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If appbarLayout and btnBack
    // exist but clZeroScreen does not, id still holds R.id.clZeroScreen when the break exits this
    // block, and no later views are searched.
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

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.mbNextButton;
      MaterialButton mbNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mbNextButton == null) {
        break missingId;
      }

      id = R.id.mcbNoEmployee;
      MaterialCheckBox mcbNoEmployee = ViewBindings.findChildViewById(rootView, id);
      if (mcbNoEmployee == null) {
        break missingId;
      }

      id = R.id.nsvFilters;
      NestedScrollView nsvFilters = ViewBindings.findChildViewById(rootView, id);
      if (nsvFilters == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.tilTextValue;
      TextInputLayout tilTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tilTextValue == null) {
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

      id = R.id.tvZeroText;
      TextView tvZeroText = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast fails with
      // ClassCastException if the layout's top view is not a CoordinatorLayout.
      return new FilterListFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          clZeroScreen, etSearch, mbNextButton, mcbNoEmployee, nsvFilters, progressBar, rvFilters,
          tilTextValue, tvClear, tvName, tvZeroText);
    }
    // getResourceName turns the stored id into its full resource name for the message. A layout
    // that lacks a required view therefore fails at bind time with a NullPointerException, rather
    // than later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
