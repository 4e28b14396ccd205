/*
 * Binds ukep_item, a ConstraintLayout root holding the TextViews labelValid and userSignType and
 * the ImageView userSignAttnetion. inflate builds the tree, and bind looks up the three children
 * in that order, throwing on the first one missing, so a returned binding never holds a null view.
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

import ru.vk.vkdoc.R;

public final class UkepItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelValid;

  /**
   * Must be an ImageView or a subclass; bind assigns the looked-up view to this type.
   */
  @NonNull
  public final ImageView userSignAttnetion;

  @NonNull
  public final TextView userSignType;

  private UkepItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelValid,
      @NonNull ImageView userSignAttnetion, @NonNull TextView userSignType) {
    this.rootView = rootView;
    this.labelValid = labelValid;
    this.userSignAttnetion = userSignAttnetion;
    this.userSignType = userSignType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UkepItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UkepItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params during inflation; it receives the root through addView
    // below only when attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.ukep_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UkepItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress: with labelValid found and userSignAttnetion missing, the
    // break leaves id equal to R.id.userSignAttnetion, and userSignType is never searched.
    missingId: {
      id = R.id.labelValid;
      TextView labelValid = ViewBindings.findChildViewById(rootView, id);
      if (labelValid == null) {
        break missingId;
      }

      id = R.id.userSignAttnetion;
      // A view with this ID but a non-ImageView class throws ClassCastException at this assignment
      // rather than taking the missing-view path.
      ImageView userSignAttnetion = ViewBindings.findChildViewById(rootView, id);
      if (userSignAttnetion == null) {
        break missingId;
      }

      id = R.id.userSignType;
      TextView userSignType = ViewBindings.findChildViewById(rootView, id);
      if (userSignType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new UkepItemBinding((ConstraintLayout) rootView, labelValid, userSignAttnetion,
          userSignType);
    }
    // Turns the failed ID into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
