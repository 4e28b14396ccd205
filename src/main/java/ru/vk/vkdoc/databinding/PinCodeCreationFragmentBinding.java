// Binds the pin_code_creation_fragment layout (written in the shape of the generated view bindings beside it).
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.vk.vkdoc.views.PinCodeView;
import ru.vk.vkdoc.views.PinKeyboardView;

import ru.vk.vkdoc.R;

/**
 * Holds the root ConstraintLayout and six child views looked up by ID in bind; every field is
 * non-null because the constructor runs only after all six lookups succeed.
 */
public final class PinCodeCreationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explanationTextView;

  @NonNull
  public final FrameLayout ivLogoSkeleton;

  @NonNull
  public final PinKeyboardView keyboard;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final PinCodeView pinCode;

  @NonNull
  public final TextView tvErrorTextView;

  private PinCodeCreationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView explanationTextView, @NonNull FrameLayout ivLogoSkeleton, @NonNull PinKeyboardView keyboard, @NonNull ImageView logoImageView, @NonNull PinCodeView pinCode, @NonNull TextView tvErrorTextView) {
    this.rootView = rootView;
    this.explanationTextView = explanationTextView;
    this.ivLogoSkeleton = ivLogoSkeleton;
    this.keyboard = keyboard;
    this.logoImageView = logoImageView;
    this.pinCode = pinCode;
    this.tvErrorTextView = tvErrorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeCreationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; use the three-argument form when a container should supply layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeCreationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root, not the parent;
    // attaching is then done by hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_code_creation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeCreationFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the exception can name the missing view.
    int id;
    // A failed lookup leaves this labeled block early, and the order below decides which ID is
    // reported. Example: if both keyboard and tvErrorTextView are absent, the message names
    // keyboard because it is looked up first.
    missingId: {
      id = R.id.explanationTextView;
      TextView explanationTextView = ViewBindings.findChildViewById(rootView, id);
      if (explanationTextView == null) {
        break missingId;
      }

      id = R.id.ivLogoSkeleton;
      FrameLayout ivLogoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSkeleton == null) {
        break missingId;
      }

      id = R.id.keyboard;
      PinKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // The layout ID pin_code is bound to the field pinCode.
      id = R.id.pin_code;
      PinCodeView pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.tvErrorTextView;
      TextView tvErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PinCodeCreationFragmentBinding((ConstraintLayout) rootView, explanationTextView, ivLogoSkeleton, keyboard, logoImageView, pinCode, tvErrorTextView);
    }
    // Reached only after a break; the resource name of the missing ID makes up the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
