/*
 * Binds a ConstraintLayout item from the node_more_event_item layout to typed references for a
 * label card, an event-details list, several text views and a divider. inflate creates the view,
 * and bind resolves every child by id in a fixed order, throwing on the first absent one.
 * cvRequest is not looked up at all: it is the root cast to ConstraintLayout. As a result, getRoot
 * and cvRequest return the same view, and any change to one shows on the other.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class NodeMoreEventItemBinding implements ViewBinding {
  /**
   * Holds the same object as cvRequest. bind derives both from the one rootView it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final ConstraintLayout cvRequest;

  @NonNull
  public final RecyclerView rvEventDetails;

  @NonNull
  public final TextView tvCancelDate;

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

  /**
   * Typed as plain View, so callers get only View methods on the divider, whatever widget the
   * layout uses for it.
   */
  @NonNull
  public final View vEmployeeDivider;

  private NodeMoreEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvLabel, @NonNull ConstraintLayout cvRequest,
      @NonNull RecyclerView rvEventDetails, @NonNull TextView tvCancelDate,
      @NonNull TextView tvDoc, @NonNull TextView tvDocLabel, @NonNull TextView tvEmployee,
      @NonNull TextView tvEmployeeLabel, @NonNull TextView tvLabel,
      @NonNull View vEmployeeDivider) {
    this.rootView = rootView;
    this.cvLabel = cvLabel;
    this.cvRequest = cvRequest;
    this.rvEventDetails = rvEventDetails;
    this.tvCancelDate = tvCancelDate;
    this.tvDoc = tvDoc;
    this.tvDocLabel = tvDocLabel;
    this.tvEmployee = tvEmployee;
    this.tvEmployeeLabel = tvEmployeeLabel;
    this.tvLabel = tvLabel;
    this.vEmployeeDivider = vEmployeeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeMoreEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeMoreEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The item is attached afterwards so
    // that bind still receives the item itself.
    View root = inflater.inflate(R.layout.node_more_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeMoreEventItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Checks run in the order written. If both tvDoc and tvLabel were missing, only tvDoc would be
    // reported, because the break leaves the block at the first failure.
    missingId: {
      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      // Taken straight from rootView instead of searched for. The child lookup covers only
      // descendants, so the root's own id would never be found. A root of any other type throws
      // ClassCastException at this point.
      ConstraintLayout cvRequest = (ConstraintLayout) rootView;

      id = R.id.rvEventDetails;
      RecyclerView rvEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvEventDetails == null) {
        break missingId;
      }

      id = R.id.tvCancelDate;
      TextView tvCancelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDate == null) {
        break missingId;
      }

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

      id = R.id.vEmployeeDivider;
      // Any View type satisfies this lookup, so the only possible failure is absence, not a type
      // mismatch.
      View vEmployeeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vEmployeeDivider == null) {
        break missingId;
      }

      // cvRequest and the cast rootView are the same reference, so the holder stores one view in
      // two fields.
      return new NodeMoreEventItemBinding((ConstraintLayout) rootView, cvLabel, cvRequest,
          rvEventDetails, tvCancelDate, tvDoc, tvDocLabel, tvEmployee, tvEmployeeLabel, tvLabel,
          vEmployeeDivider);
    }
    // The message gives the resource name of the id assigned last before the break, for example
    // vEmployeeDivider when every other child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
