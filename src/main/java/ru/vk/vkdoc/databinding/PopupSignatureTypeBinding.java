/*
 * Holds the popup_signature_type layout's ConstraintLayout root plus two required children, the
 * privacyCardView card and the tvPopup text view. inflate builds the view tree and bind looks both
 * children up. The private constructor stores them only when both are present.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class PopupSignatureTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView privacyCardView;

  @NonNull
  public final TextView tvPopup;

  private PopupSignatureTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView privacyCardView, @NonNull TextView tvPopup) {
    this.rootView = rootView;
    this.privacyCardView = privacyCardView;
    this.tvPopup = tvPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSignatureTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSignatureTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is left to attachToParent, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_signature_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSignatureTypeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Each lookup first stores its id, so on a break id names the view that was missing. If both
      // children are absent, only privacyCardView is reported, because tvPopup is never searched.
      id = R.id.privacyCardView;
      MaterialCardView privacyCardView = ViewBindings.findChildViewById(rootView, id);
      if (privacyCardView == null) {
        break missingId;
      }

      id = R.id.tvPopup;
      // The lookup result is cast to the variable's type, so a view with this id that is not a
      // TextView throws ClassCastException.
      TextView tvPopup = ViewBindings.findChildViewById(rootView, id);
      if (tvPopup == null) {
        break missingId;
      }

      return new PopupSignatureTypeBinding((ConstraintLayout) rootView, privacyCardView, tvPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
