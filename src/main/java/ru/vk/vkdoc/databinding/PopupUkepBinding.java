/*
 * Exposes the popup_ukep layout through a holder with a ConstraintLayout root and one required
 * privacyCardView. Whether it is reached through inflate or called directly, bind is the only way
 * to build an instance, because the constructor is private.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class PopupUkepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView privacyCardView;

  private PopupUkepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView privacyCardView) {
    this.rootView = rootView;
    this.privacyCardView = privacyCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUkepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUkepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_ukep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUkepBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.privacyCardView;
      // The lookup searches under rootView. If no card with this id exists, the break leaves id
      // set to it for the message.
      MaterialCardView privacyCardView = ViewBindings.findChildViewById(rootView, id);
      if (privacyCardView == null) {
        break missingId;
      }

      return new PopupUkepBinding((ConstraintLayout) rootView, privacyCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the full resource name of the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
