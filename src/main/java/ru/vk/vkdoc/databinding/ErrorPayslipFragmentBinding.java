/*
 * Binds the six required children of the error_payslip_fragment layout to final fields: a cancel
 * button, two cards, a description and a second text view, and an image. The inflate overloads
 * inflate that layout and always hand the result to bind. bind can also be called on a root the
 * caller already has. bind looks up each child by ID in a fixed order and returns a binding only
 * when all are present; otherwise it throws an exception naming the first ID it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class ErrorPayslipFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialCardView cvError;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView error;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialCardView topCardView;

  /**
   * Private, so every instance has passed through bind's checks and holds only non-null views.
   */
  private ErrorPayslipFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialCardView cvError,
      @NonNull TextView descriptionTextView, @NonNull ImageView error, @NonNull TextView textView,
      @NonNull MaterialCardView topCardView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cvError = cvError;
    this.descriptionTextView = descriptionTextView;
    this.error = error;
    this.textView = textView;
    this.topCardView = topCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPayslipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorPayslipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A non-null parent is used only for layout
    // params, and attaching is done explicitly after inflation.
    View root = inflater.inflate(R.layout.error_payslip_fragment, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorPayslipFragmentBinding bind(@NonNull View rootView) {
    // Any child view that is not found ends in the exception below, naming its ID.
    int id;
    // A break leaves id set to the view that was not found and skips all later lookups. For
    // example, a layout lacking cvError stops after btnCancel, with id equal to R.id.cvError.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cvError;
      MaterialCardView cvError = ViewBindings.findChildViewById(rootView, id);
      if (cvError == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topCardView;
      MaterialCardView topCardView = ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new ErrorPayslipFragmentBinding((ConstraintLayout) rootView, btnCancel, cvError,
          descriptionTextView, error, textView, topCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
