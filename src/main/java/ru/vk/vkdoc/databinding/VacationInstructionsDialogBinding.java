// Binds the vacation_instructions_dialog layout (written in the shape of the generated view bindings beside it).
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.vk.vkdoc.R;

/**
 * Wraps a layout with no bound child views; it holds only the root ConstraintLayout, so bind does
 * no lookups.
 */
public final class VacationInstructionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VacationInstructionsDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VacationInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VacationInstructionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.vacation_instructions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacationInstructionsDialogBinding bind(@NonNull View rootView) {
    // Checked explicitly despite @NonNull, since the annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new VacationInstructionsDialogBinding((ConstraintLayout) rootView);
  }
}
