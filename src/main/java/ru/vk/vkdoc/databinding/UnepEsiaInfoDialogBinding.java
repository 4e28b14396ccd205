/*
 * Binds the three views of the unep_esia_info_dialog layout, an ImageView named thing and two
 * TextViews, to final fields. inflate builds the layout and passes its root to bind. bind finds
 * each child by id in the order thing, tvInstructionLabel, tvInstructionTitle and throws naming
 * the first one absent. Otherwise it constructs the binding with the root cast to
 * ConstraintLayout.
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

public final class UnepEsiaInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvInstructionLabel;

  @NonNull
  public final TextView tvInstructionTitle;

  private UnepEsiaInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thing,
      @NonNull TextView tvInstructionLabel, @NonNull TextView tvInstructionTitle) {
    this.rootView = rootView;
    this.thing = thing;
    this.tvInstructionLabel = tvInstructionLabel;
    this.tvInstructionTitle = tvInstructionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnepEsiaInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnepEsiaInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params from parent; the add below
    // attaches it, so root and not parent is what bind receives.
    View root = inflater.inflate(R.layout.unep_esia_info_dialog, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnepEsiaInfoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      id = R.id.tvInstructionLabel;
      TextView tvInstructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionLabel == null) {
        break missingId;
      }

      id = R.id.tvInstructionTitle;
      TextView tvInstructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new UnepEsiaInfoDialogBinding((ConstraintLayout) rootView, thing, tvInstructionLabel,
          tvInstructionTitle);
    }
    // If thing is found but tvInstructionLabel is not, id still holds R.id.tvInstructionLabel, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
