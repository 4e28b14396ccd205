/*
 * Binds the accept_request_more_dialog layout, whose root is a ConstraintLayout, to an image view,
 * a divider and eleven text views, most set in label and value pairs. The inflate overloads build
 * the tree and pass its root to bind. bind finds each child by ID in declaration order. It returns
 * a populated holder only when all thirteen exist; otherwise it throws, naming the first one
 * absent. Text content is not set here, and callers write the values after binding.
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

public final class AcceptRequestMoreDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.thing and typed as ImageView.
   */
  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyLabel;

  @NonNull
  public final TextView tvCreation;

  @NonNull
  public final TextView tvCreationLabel;

  @NonNull
  public final TextView tvFirstDay;

  @NonNull
  public final TextView tvFirstDayLabel;

  @NonNull
  public final TextView tvLastDay;

  @NonNull
  public final TextView tvLastDayLabel;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final TextView tvTotalDaysLabel;

  /**
   * Declared as plain View, so any widget class under vVacationDivider satisfies the lookup; only
   * its absence fails bind.
   */
  @NonNull
  public final View vVacationDivider;

  private AcceptRequestMoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thing, @NonNull TextView tvCompany, @NonNull TextView tvCompanyLabel,
      @NonNull TextView tvCreation, @NonNull TextView tvCreationLabel,
      @NonNull TextView tvFirstDay, @NonNull TextView tvFirstDayLabel,
      @NonNull TextView tvLastDay, @NonNull TextView tvLastDayLabel, @NonNull TextView tvMoreTitle,
      @NonNull TextView tvTotalDays, @NonNull TextView tvTotalDaysLabel,
      @NonNull View vVacationDivider) {
    this.rootView = rootView;
    this.thing = thing;
    this.tvCompany = tvCompany;
    this.tvCompanyLabel = tvCompanyLabel;
    this.tvCreation = tvCreation;
    this.tvCreationLabel = tvCreationLabel;
    this.tvFirstDay = tvFirstDay;
    this.tvFirstDayLabel = tvFirstDayLabel;
    this.tvLastDay = tvLastDay;
    this.tvLastDayLabel = tvLastDayLabel;
    this.tvMoreTitle = tvMoreTitle;
    this.tvTotalDays = tvTotalDays;
    this.tvTotalDaysLabel = tvTotalDaysLabel;
    this.vVacationDivider = vVacationDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptRequestMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, which suits content handed to a dialog afterward. XML root
    // layout params are not resolved at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptRequestMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root. Attaching, if requested, is done by
    // addView below, so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.accept_request_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptRequestMoreDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // The thirteen lookups form a fixed chain, and any null skips straight to the throw. Example:
    // with tvFirstDay and tvLastDay both absent, the chain stops at tvFirstDay, the sixth lookup,
    // and the message names tvFirstDay.
    missingId: {
      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCompanyLabel;
      TextView tvCompanyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyLabel == null) {
        break missingId;
      }

      id = R.id.tvCreation;
      TextView tvCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvCreation == null) {
        break missingId;
      }

      id = R.id.tvCreationLabel;
      TextView tvCreationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstDay;
      TextView tvFirstDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDay == null) {
        break missingId;
      }

      id = R.id.tvFirstDayLabel;
      TextView tvFirstDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDayLabel == null) {
        break missingId;
      }

      id = R.id.tvLastDay;
      TextView tvLastDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDay == null) {
        break missingId;
      }

      id = R.id.tvLastDayLabel;
      TextView tvLastDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDayLabel == null) {
        break missingId;
      }

      id = R.id.tvMoreTitle;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalDays;
      TextView tvTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDays == null) {
        break missingId;
      }

      id = R.id.tvTotalDaysLabel;
      TextView tvTotalDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDaysLabel == null) {
        break missingId;
      }

      id = R.id.vVacationDivider;
      // The lookup is typed as View, so the returned view is not narrowed to any widget class.
      View vVacationDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVacationDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all children were found. A root of another
      // class fails with ClassCastException instead of the missing-view exception.
      return new AcceptRequestMoreDialogBinding((ConstraintLayout) rootView, thing, tvCompany,
          tvCompanyLabel, tvCreation, tvCreationLabel, tvFirstDay, tvFirstDayLabel, tvLastDay,
          tvLastDayLabel, tvMoreTitle, tvTotalDays, tvTotalDaysLabel, vVacationDivider);
    }
    // Turns the id left by the failing lookup into its resource name. A missing vVacationDivider
    // yields a message ending in id/vVacationDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
