/*
 * Inflates success_request_fragment, or wraps an existing root, and binds its ConstraintLayout
 * root, a ComposeView and an ImageView to final fields. Both inflate overloads finish in bind.
 * bind finds the two children in order and builds the binding only if both exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the missing ID.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class SuccessRequestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only references the ComposeView and sets no Compose content, so the view renders
   * nothing until its owner calls setContent.
   */
  @NonNull
  public final ComposeView composableView;

  @NonNull
  public final ImageView thing;

  private SuccessRequestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composableView, @NonNull ImageView thing) {
    this.rootView = rootView;
    this.composableView = composableView;
    this.thing = thing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view, which bind expects. Attaching,
    // if requested, happens through the addView below.
    View root = inflater.inflate(R.layout.success_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessRequestFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If composableView is missing, id is still R.id.composableView at the break, and thing is
    // never searched. The error names only the first missing view.
    missingId: {
      id = R.id.composableView;
      ComposeView composableView = ViewBindings.findChildViewById(rootView, id);
      if (composableView == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups pass; a root of another class
      // throws ClassCastException.
      return new SuccessRequestFragmentBinding((ConstraintLayout) rootView, composableView, thing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
