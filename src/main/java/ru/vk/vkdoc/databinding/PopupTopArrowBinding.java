/*
 * Wraps the popup_top_arrow layout, which exposes no children, only its ConstraintLayout root.
 * bind therefore has no lookups that can fail; it just checks the root and casts it.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.vk.vkdoc.R;

public final class PopupTopArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopupTopArrowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the layout's root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.popup_top_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopArrowBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, null is caught explicitly and reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new PopupTopArrowBinding((ConstraintLayout) rootView);
  }
}
