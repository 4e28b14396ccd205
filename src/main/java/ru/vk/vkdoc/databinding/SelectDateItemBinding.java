/*
 * Wraps the select_date_item layout, whose root must be a ConstraintLayout, in a holder with
 * twenty-three required child views in public final fields. inflate creates the tree from the
 * layout resource, optionally adds it to a parent, and then calls bind. bind also works on a tree
 * inflated by other code. It searches for children one ID at a time, in alphabetical order of
 * field name, and gives up at the first one it cannot find. A returned binding therefore always
 * has every field non-null, and nothing in it is reassigned after construction.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class SelectDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final ImageView ivVacationDaysInfo;

  @NonNull
  public final ImageView ivWarningsInfo;

  @NonNull
  public final RoundableLayout rlVacationAvailable;

  @NonNull
  public final RoundableLayout rlVacationDaysInfo;

  @NonNull
  public final RoundableLayout rlVacationWeekendsInfo;

  @NonNull
  public final RoundableLayout rlValidators;

  /**
   * Typed as LinearLayout, unlike the RoundableLayout fields; a view with this ID of another class
   * would fail with ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout softValidatorWarnings;

  @NonNull
  public final RoundableLayout softValidatorWarningsContainer;

  @NonNull
  public final TextInputLayout tilTextValue;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysSelected;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionSelected;

  @NonNull
  public final TextView tvDescriptionWeekends;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameWeekends;

  @NonNull
  public final TextView tvRuleExplain;

  /**
   * Bound from R.id.tvTextValue, the same ID name that SelectCatalogItemBinding uses, while
   * tilTextValue binds R.id.tilTextValue. Because lookups are limited to this binding's own root,
   * equal IDs in other layouts do not mix up the views.
   */
  @NonNull
  public final TextInputEditText tvTextValue;

  @NonNull
  public final TextView tvVacationDaysExplain;

  /**
   * Declared as plain View, so any view class with this ID satisfies bind, and callers get only
   * the View API through this field.
   */
  @NonNull
  public final View vVacationDaysDivider;

  /**
   * All twenty-four arguments are positional, and eleven of them share the TextView type, so
   * swapping two of them would still compile and would bind the wrong widget to a field. bind is
   * the only caller and passes them in field order.
   */
  private SelectDateItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInfo,
      @NonNull ImageView ivRequiredDot, @NonNull ImageView ivVacationDaysInfo,
      @NonNull ImageView ivWarningsInfo, @NonNull RoundableLayout rlVacationAvailable,
      @NonNull RoundableLayout rlVacationDaysInfo, @NonNull RoundableLayout rlVacationWeekendsInfo,
      @NonNull RoundableLayout rlValidators, @NonNull LinearLayout softValidatorWarnings,
      @NonNull RoundableLayout softValidatorWarningsContainer,
      @NonNull TextInputLayout tilTextValue, @NonNull TextView tvComponentTitle,
      @NonNull TextView tvDays, @NonNull TextView tvDaysSelected, @NonNull TextView tvDescription,
      @NonNull TextView tvDescriptionSelected, @NonNull TextView tvDescriptionWeekends,
      @NonNull TextView tvName, @NonNull TextView tvNameWeekends, @NonNull TextView tvRuleExplain,
      @NonNull TextInputEditText tvTextValue, @NonNull TextView tvVacationDaysExplain,
      @NonNull View vVacationDaysDivider) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.ivRequiredDot = ivRequiredDot;
    this.ivVacationDaysInfo = ivVacationDaysInfo;
    this.ivWarningsInfo = ivWarningsInfo;
    this.rlVacationAvailable = rlVacationAvailable;
    this.rlVacationDaysInfo = rlVacationDaysInfo;
    this.rlVacationWeekendsInfo = rlVacationWeekendsInfo;
    this.rlValidators = rlValidators;
    this.softValidatorWarnings = softValidatorWarnings;
    this.softValidatorWarningsContainer = softValidatorWarningsContainer;
    this.tilTextValue = tilTextValue;
    this.tvComponentTitle = tvComponentTitle;
    this.tvDays = tvDays;
    this.tvDaysSelected = tvDaysSelected;
    this.tvDescription = tvDescription;
    this.tvDescriptionSelected = tvDescriptionSelected;
    this.tvDescriptionWeekends = tvDescriptionWeekends;
    this.tvName = tvName;
    this.tvNameWeekends = tvNameWeekends;
    this.tvRuleExplain = tvRuleExplain;
    this.tvTextValue = tvTextValue;
    this.tvVacationDaysExplain = tvVacationDaysExplain;
    this.vVacationDaysDivider = vVacationDaysDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to create matching layout params; attachment is
    // handled in the next step so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.select_date_item, parent, false);
    // A null parent with attachToParent true throws on addView; inflate(inflater) always passes
    // false, so it never hits this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDateItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works like an early exit: each lookup sets id, searches the tree, and
    // breaks out on null, so code after the block runs only on failure and id holds the failing
    // ID. For example, if the first ten views exist but tilTextValue is absent, id is
    // R.id.tilTextValue and the last twelve IDs are never searched.
    missingId: {
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.ivVacationDaysInfo;
      ImageView ivVacationDaysInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivVacationDaysInfo == null) {
        break missingId;
      }

      id = R.id.ivWarningsInfo;
      ImageView ivWarningsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningsInfo == null) {
        break missingId;
      }

      id = R.id.rlVacationAvailable;
      RoundableLayout rlVacationAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rlVacationAvailable == null) {
        break missingId;
      }

      id = R.id.rlVacationDaysInfo;
      RoundableLayout rlVacationDaysInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlVacationDaysInfo == null) {
        break missingId;
      }

      id = R.id.rlVacationWeekendsInfo;
      RoundableLayout rlVacationWeekendsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlVacationWeekendsInfo == null) {
        break missingId;
      }

      id = R.id.rlValidators;
      RoundableLayout rlValidators = ViewBindings.findChildViewById(rootView, id);
      if (rlValidators == null) {
        break missingId;
      }

      id = R.id.softValidatorWarnings;
      // The variable's declared type drives the cast inside findChildViewById, so a mismatch
      // between the layout and this type surfaces here, not at the later use site.
      LinearLayout softValidatorWarnings = ViewBindings.findChildViewById(rootView, id);
      if (softValidatorWarnings == null) {
        break missingId;
      }

      id = R.id.softValidatorWarningsContainer;
      RoundableLayout softValidatorWarningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (softValidatorWarningsContainer == null) {
        break missingId;
      }

      id = R.id.tilTextValue;
      TextInputLayout tilTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tilTextValue == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDaysSelected;
      TextView tvDaysSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysSelected == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionSelected;
      TextView tvDescriptionSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionSelected == null) {
        break missingId;
      }

      id = R.id.tvDescriptionWeekends;
      TextView tvDescriptionWeekends = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionWeekends == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameWeekends;
      TextView tvNameWeekends = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWeekends == null) {
        break missingId;
      }

      id = R.id.tvRuleExplain;
      TextView tvRuleExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleExplain == null) {
        break missingId;
      }

      id = R.id.tvTextValue;
      TextInputEditText tvTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTextValue == null) {
        break missingId;
      }

      id = R.id.tvVacationDaysExplain;
      TextView tvVacationDaysExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationDaysExplain == null) {
        break missingId;
      }

      id = R.id.vVacationDaysDivider;
      // Last lookup; reaching the return below means all twenty-three searches found a view.
      View vVacationDaysDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVacationDaysDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a tree with a different root class throws
      // ClassCastException even when every child exists.
      return new SelectDateItemBinding((ConstraintLayout) rootView, ivInfo, ivRequiredDot,
          ivVacationDaysInfo, ivWarningsInfo, rlVacationAvailable, rlVacationDaysInfo,
          rlVacationWeekendsInfo, rlValidators, softValidatorWarnings,
          softValidatorWarningsContainer, tilTextValue, tvComponentTitle, tvDays, tvDaysSelected,
          tvDescription, tvDescriptionSelected, tvDescriptionWeekends, tvName, tvNameWeekends,
          tvRuleExplain, tvTextValue, tvVacationDaysExplain, vVacationDaysDivider);
    }
    // Runs only after a break: the numeric ID is converted to its resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers that want to recover from a
    // layout mismatch must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
