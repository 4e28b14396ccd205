/*
 * Exposes the six required children of the error_generate_fragment layout as final fields on one
 * object: a cancel button, two cards, two text views and an image. Every instance comes from bind,
 * either called directly on an existing root or reached through inflate. bind checks each child in
 * declaration order and stops at the first absent one, throwing with its resource name instead of
 * returning a partly filled binding. The fields and lookup order match
 * ErrorPayslipFragmentBinding; only the inflated layout differs.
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

public final class ErrorGenerateFragmentBinding implements ViewBinding {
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
   * Private, and its only caller is bind, after every view has been checked to be non-null.
   */
  private ErrorGenerateFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static ErrorGenerateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorGenerateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. A non-null parent only supplies layout
    // params, and adding the root to it happens afterwards.
    View root = inflater.inflate(R.layout.error_generate_fragment, parent, false);
    // When this is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorGenerateFragmentBinding bind(@NonNull View rootView) {
    // Any child view that is not found ends in the exception below, naming its ID.
    int id;
    // id records the lookup in progress, so after a break it names exactly the view that was
    // absent. For example, if only descriptionTextView is missing, btnCancel and cvError pass, id
    // is R.id.descriptionTextView at the break, and error, textView and topCardView are never
    // searched.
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

      // The cast throws a ClassCastException when the root passed to bind is not a
      // ConstraintLayout.
      return new ErrorGenerateFragmentBinding((ConstraintLayout) rootView, btnCancel, cvError,
          descriptionTextView, error, textView, topCardView);
    }
    // Turns the ID left by the break into its resource name, so the message points to the layout
    // entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
