/*
 * Gives typed access to the popup_change_number layout: its ConstraintLayout root and the required
 * privacyCardView. Both inflate overloads end in bind, and bind can also take a view inflated
 * elsewhere. Either way, every instance passes the same check that the card view exists before the
 * private constructor runs.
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

public final class PopupChangeNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView privacyCardView;

  private PopupChangeNumberBinding(@NonNull ConstraintLayout rootView,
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
  public static PopupChangeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form has no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChangeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than parent, and the add below then attaches it. Passing attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.popup_change_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChangeNumberBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.privacyCardView;
      MaterialCardView privacyCardView = ViewBindings.findChildViewById(rootView, id);
      if (privacyCardView == null) {
        break missingId;
      }

      return new PopupChangeNumberBinding((ConstraintLayout) rootView, privacyCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
