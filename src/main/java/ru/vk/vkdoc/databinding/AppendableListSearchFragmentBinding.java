/*
 * Holds typed references to the thirteen named views of the appendable_list_search_fragment
 * layout, whose root is a CoordinatorLayout. The inflate overloads build the view tree and pass
 * its root to bind, and bind can also wrap a root created elsewhere. bind searches for every child
 * by id in a fixed order. It returns an instance only when all thirteen are found and otherwise
 * throws, naming the first absent id. So callers can use any public field without a null check
 * once they hold an instance.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vk.vkdoc.R;

public final class AppendableListSearchFragmentBinding implements ViewBinding {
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
  public final TextView tvPreviousValuesHint;

  @NonNull
  public final TextView tvZeroText;

  /**
   * Several parameters share a type, such as the four TextViews, so the argument order in bind
   * must match this list exactly; swapping tvClear and tvName would still compile but would bind
   * each field to the other view.
   */
  private AppendableListSearchFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clZeroScreen, @NonNull TextInputEditText etSearch,
      @NonNull MaterialButton mbNextButton, @NonNull NestedScrollView nsvFilters,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFilters,
      @NonNull TextInputLayout tilTextValue, @NonNull TextView tvClear, @NonNull TextView tvName,
      @NonNull TextView tvPreviousValuesHint, @NonNull TextView tvZeroText) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.clZeroScreen = clZeroScreen;
    this.etSearch = etSearch;
    this.mbNextButton = mbNextButton;
    this.nsvFilters = nsvFilters;
    this.progressBar = progressBar;
    this.rvFilters = rvFilters;
    this.tilTextValue = tilTextValue;
    this.tvClear = tvClear;
    this.tvName = tvName;
    this.tvPreviousValuesHint = tvPreviousValuesHint;
    this.tvZeroText = tvZeroText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppendableListSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppendableListSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params, so the
    // explicit addView below cannot add the root twice.
    View root = inflater.inflate(R.layout.appendable_list_search_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a container
    // whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppendableListSearchFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup searches the views below the root at any depth, but never the root itself. id is
    // assigned before each search, so breaking out leaves it holding the first missing id. For
    // example, if the first six views are found but progressBar is absent, the message names
    // progressBar and the last six lookups never run.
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
      // A RecyclerView found here has had no adapter or layout manager set by this class; that
      // setup belongs to whoever uses the binding.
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

      id = R.id.tvPreviousValuesHint;
      TextView tvPreviousValuesHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousValuesHint == null) {
        break missingId;
      }

      id = R.id.tvZeroText;
      TextView tvZeroText = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroText == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, otherwise this cast throws ClassCastException
      // even though every child was found.
      return new AppendableListSearchFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          btnBack, clZeroScreen, etSearch, mbNextButton, nsvFilters, progressBar, rvFilters,
          tilTextValue, tvClear, tvName, tvPreviousValuesHint, tvZeroText);
    }
    // Reached only through a break, so id is always one of the ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
