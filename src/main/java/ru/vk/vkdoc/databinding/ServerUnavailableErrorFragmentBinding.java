/*
 * Inflates the server_unavailable_error_fragment layout, or wraps a root that is already inflated,
 * and exposes its ConstraintLayout root and five required child views as typed final fields. Both
 * inflate overloads end in bind. bind is the only caller of the private constructor, so an
 * instance exists only when every child was found. A missing child stops binding with a
 * NullPointerException that names its resource ID.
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

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class ServerUnavailableErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvError;

  @NonNull
  public final ImageView error;

  @NonNull
  public final MaterialCardView topCardView;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Receives views that bind has already checked for null and only stores them, so no instance can
   * hold an absent child.
   */
  private ServerUnavailableErrorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvError, @NonNull ImageView error,
      @NonNull MaterialCardView topCardView, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.cvError = cvError;
    this.error = error;
    this.topCardView = topCardView;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerUnavailableErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater generates no LayoutParams for the root, so the root tag's
    // layout_* attributes take no effect until some parent assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerUnavailableErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // is always false, so the returned View is the layout's own root and not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.server_unavailable_error_fragment, parent, false);
    // Attaching is done here as a separate step, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerUnavailableErrorFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding exactly the
    // ID that failed. For example, if cvError is found but error is not, the message names
    // R.id.error.
    missingId: {
      id = R.id.cvError;
      MaterialCardView cvError = ViewBindings.findChildViewById(rootView, id);
      if (cvError == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.topCardView;
      MaterialCardView topCardView = ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ServerUnavailableErrorFragmentBinding((ConstraintLayout) rootView, cvError, error,
          topCardView, tvErrorDescription, tvErrorTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
