/*
 * Binds the select_filter_fragment layout into one holder of typed references to its
 * CoordinatorLayout root and twenty-three required child views. inflate creates the tree and
 * passes it to bind; bind can also be called on a tree inflated elsewhere. bind looks the children
 * up one at a time in a fixed order, jumps out of the labelled block at the first id that has no
 * view, and turns that id into a NullPointerException naming it. Only when every lookup succeeds
 * does it call the private constructor, so a returned instance never holds a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class SelectFilterFragmentBinding implements ViewBinding {
  /**
   * The CoordinatorLayout returned by getRoot. bind casts the passed view to this type, so a root
   * of any other type throws ClassCastException once all child lookups have passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  /**
   * Looked up under the resource id collapsed_top, not collapsedTop, so renaming the field or the
   * id must keep the two matched in bind.
   */
  @NonNull
  public final Guideline collapsedTop;

  /**
   * The three divider fields are typed as plain View, so whatever class sits under their ids binds
   * without a cast failure.
   */
  @NonNull
  public final View dividerBottomCompanies;

  @NonNull
  public final View dividerMiddleCompanies;

  @NonNull
  public final View dividerMiddleSigns;

  @NonNull
  public final ImageView ivDeadlineArrow;

  @NonNull
  public final ImageView ivEmployeeArrow;

  @NonNull
  public final ImageView ivTypeArrow;

  @NonNull
  public final MaterialButton mbAcceptRequest;

  @NonNull
  public final MaterialCardView mcvNextButtonContainer;

  @NonNull
  public final ProgressBar pbCountLoader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MotionLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDeadlineValue;

  /**
   * tvEmployee, tvEmployeeValue and tvEmployeesValue are three distinct ids, each required. A
   * mix-up between them still compiles, because all are TextView, but binds the wrong view.
   */
  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvEmployeeValue;

  @NonNull
  public final TextView tvEmployeesValue;

  @NonNull
  public final TextView tvFilterDeadline;

  @NonNull
  public final TextView tvFilterType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTypeValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references and does no further checks.
   */
  private SelectFilterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull Guideline collapsedTop, @NonNull View dividerBottomCompanies,
      @NonNull View dividerMiddleCompanies, @NonNull View dividerMiddleSigns,
      @NonNull ImageView ivDeadlineArrow, @NonNull ImageView ivEmployeeArrow,
      @NonNull ImageView ivTypeArrow, @NonNull MaterialButton mbAcceptRequest,
      @NonNull MaterialCardView mcvNextButtonContainer, @NonNull ProgressBar pbCountLoader,
      @NonNull Toolbar toolbar, @NonNull MotionLayout toolbarMotionLayout,
      @NonNull TextView tvClear, @NonNull TextView tvDeadlineValue, @NonNull TextView tvEmployee,
      @NonNull TextView tvEmployeeValue, @NonNull TextView tvEmployeesValue,
      @NonNull TextView tvFilterDeadline, @NonNull TextView tvFilterType, @NonNull TextView tvName,
      @NonNull TextView tvTypeValue) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.collapsedTop = collapsedTop;
    this.dividerBottomCompanies = dividerBottomCompanies;
    this.dividerMiddleCompanies = dividerMiddleCompanies;
    this.dividerMiddleSigns = dividerMiddleSigns;
    this.ivDeadlineArrow = ivDeadlineArrow;
    this.ivEmployeeArrow = ivEmployeeArrow;
    this.ivTypeArrow = ivTypeArrow;
    this.mbAcceptRequest = mbAcceptRequest;
    this.mcvNextButtonContainer = mcvNextButtonContainer;
    this.pbCountLoader = pbCountLoader;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvClear = tvClear;
    this.tvDeadlineValue = tvDeadlineValue;
    this.tvEmployee = tvEmployee;
    this.tvEmployeeValue = tvEmployeeValue;
    this.tvEmployeesValue = tvEmployeesValue;
    this.tvFilterDeadline = tvFilterDeadline;
    this.tvFilterType = tvFilterType;
    this.tvName = tvName;
    this.tvTypeValue = tvTypeValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and the view stays detached.
   */
  @NonNull
  public static SelectFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters. The attach is done
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.select_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFilterFragmentBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // The lookups run in field order, and the first failing one decides the message. For example,
    // if both btnBack and tvName are absent, the exception names btnBack.
    missingId: {
      id = R.id.appbarLayout;
      // Each found view is assigned to a typed local. A view of the wrong class under an id
      // therefore throws ClassCastException at that assignment, not the missing-view exception.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The only lookup whose resource id spelling differs from its field name.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.dividerBottomCompanies;
      // No cast failure is possible for the View-typed lookups. Only a missing view stops bind at
      // these three ids.
      View dividerBottomCompanies = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottomCompanies == null) {
        break missingId;
      }

      id = R.id.dividerMiddleCompanies;
      View dividerMiddleCompanies = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddleCompanies == null) {
        break missingId;
      }

      id = R.id.dividerMiddleSigns;
      View dividerMiddleSigns = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddleSigns == null) {
        break missingId;
      }

      id = R.id.ivDeadlineArrow;
      ImageView ivDeadlineArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeadlineArrow == null) {
        break missingId;
      }

      id = R.id.ivEmployeeArrow;
      ImageView ivEmployeeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmployeeArrow == null) {
        break missingId;
      }

      id = R.id.ivTypeArrow;
      ImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeArrow == null) {
        break missingId;
      }

      id = R.id.mbAcceptRequest;
      MaterialButton mbAcceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (mbAcceptRequest == null) {
        break missingId;
      }

      id = R.id.mcvNextButtonContainer;
      MaterialCardView mcvNextButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcvNextButtonContainer == null) {
        break missingId;
      }

      id = R.id.pbCountLoader;
      ProgressBar pbCountLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbCountLoader == null) {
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

      id = R.id.tvDeadlineValue;
      TextView tvDeadlineValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineValue == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tvEmployeeValue;
      TextView tvEmployeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeValue == null) {
        break missingId;
      }

      id = R.id.tvEmployeesValue;
      TextView tvEmployeesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeesValue == null) {
        break missingId;
      }

      id = R.id.tvFilterDeadline;
      TextView tvFilterDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDeadline == null) {
        break missingId;
      }

      id = R.id.tvFilterType;
      TextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      TextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The arguments must stay in the
      // constructor's parameter order, because many share a type and a swap would still compile.
      return new SelectFilterFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          collapsedTop, dividerBottomCompanies, dividerMiddleCompanies, dividerMiddleSigns,
          ivDeadlineArrow, ivEmployeeArrow, ivTypeArrow, mbAcceptRequest, mcvNextButtonContainer,
          pbCountLoader, toolbar, toolbarMotionLayout, tvClear, tvDeadlineValue, tvEmployee,
          tvEmployeeValue, tvEmployeesValue, tvFilterDeadline, tvFilterType, tvName, tvTypeValue);
    }
    // Converts the failing id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
