/*
 * Binds the home_vacation_dialog_fragment layout, a ConstraintLayout root containing one
 * ComposeView. Callers get the root for placement and the ComposeView to set Compose content on.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class HomeVacationDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id composableView inside the root. Here it is a child, unlike
   * FragmentComposeBinding, where the ComposeView is the root.
   */
  @NonNull
  public final ComposeView composableView;

  private HomeVacationDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composableView) {
    this.rootView = rootView;
    this.composableView = composableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVacationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVacationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching is done by addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_vacation_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVacationDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If composableView is absent, id already holds its resource id, so the exception below names
    // it. Otherwise the root is cast to ConstraintLayout and wrapped.
    missingId: {
      id = R.id.composableView;
      ComposeView composableView = ViewBindings.findChildViewById(rootView, id);
      if (composableView == null) {
        break missingId;
      }

      return new HomeVacationDialogFragmentBinding((ConstraintLayout) rootView, composableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
