/*
 * Binds the item_event_current_action layout, a MaterialCardView root with labels and text views,
 * to typed final fields. inflate creates the tree and passes it to bind. bind looks up eight
 * children by id and reuses the root as cvRequest. The private constructor stores them, so getRoot
 * and cvRequest return the same card. A child that is not found ends binding with a
 * NullPointerException naming the first missing id.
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

public final class ItemEventCurrentActionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clRequestTitle;

  @NonNull
  public final MaterialCardView cvLabel;

  /**
   * Same card as rootView: bind casts the root rather than searching for a child with this id.
   */
  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvDocLabel;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvEmployeeLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind alone creates instances, and only after all eight lookups returned non-null
   * views.
   */
  private ItemEventCurrentActionBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clRequestTitle, @NonNull MaterialCardView cvLabel,
      @NonNull MaterialCardView cvRequest, @NonNull TextView tvDoc, @NonNull TextView tvDocLabel,
      @NonNull TextView tvEmployee, @NonNull TextView tvEmployeeLabel, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRequestTitle = clRequestTitle;
    this.cvLabel = cvLabel;
    this.cvRequest = cvRequest;
    this.tvDoc = tvDoc;
    this.tvDocLabel = tvDocLabel;
    this.tvEmployee = tvEmployee;
    this.tvEmployeeLabel = tvEmployeeLabel;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventCurrentActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the caller must place the returned card into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventCurrentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the card root. It is then added to
    // parent only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_current_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventCurrentActionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Children are checked in the order the fields are declared. If both tvDoc and tvTitle are
      // missing, id is R.id.tvDoc at the break, so only tvDoc is named.
      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      // Not looked up: the root serves as cvRequest. The cast throws ClassCastException if the
      // layout root is not a MaterialCardView, before the lookups below run.
      MaterialCardView cvRequest = (MaterialCardView) rootView;

      id = R.id.tvDoc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tvDocLabel;
      TextView tvDocLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDocLabel == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tvEmployeeLabel;
      TextView tvEmployeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeLabel == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast repeats here for rootView. Both this argument and cvRequest are the same
      // object.
      return new ItemEventCurrentActionBinding((MaterialCardView) rootView, clRequestTitle, cvLabel,
          cvRequest, tvDoc, tvDocLabel, tvEmployee, tvEmployeeLabel, tvLabel, tvTitle);
    }
    // Turns the numeric id of the first missing view into its resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
