/*
 * Binds the event_actions_dialog layout under a ConstraintLayout root. It exposes two
 * RecyclerViews, for event details and event documents, two text views, an image called thing, and
 * a ConstraintLayout exposed as layout_2. The inflate overloads create the layout and pass it to
 * bind. bind resolves each child by ID in order and either builds the binding with all six or
 * throws with the resource name of the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class EventActionsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID R.id.layout. The field name and the ID differ, so look for layout
   * when tracing this view in the layout file.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final RecyclerView rvEventDetails;

  @NonNull
  public final RecyclerView rvEventDocuments;

  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvEventDocuments;

  @NonNull
  public final TextView tvEventMore;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private EventActionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout_2, @NonNull RecyclerView rvEventDetails,
      @NonNull RecyclerView rvEventDocuments, @NonNull ImageView thing,
      @NonNull TextView tvEventDocuments, @NonNull TextView tvEventMore) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.rvEventDetails = rvEventDetails;
    this.rvEventDocuments = rvEventDocuments;
    this.thing = thing;
    this.tvEventDocuments = tvEventDocuments;
    this.tvEventMore = tvEventMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventActionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventActionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, if any, only supplies layout params, and attaching
    // is left to the explicit step below.
    View root = inflater.inflate(R.layout.event_actions_dialog, parent, false);
    // A null parent with attachToParent true throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventActionsDialogBinding bind(@NonNull View rootView) {
    // Any child view that is not found ends in the exception below, naming its ID.
    int id;
    // Each lookup first stores its ID in id, so a break reports the right view. For example, if
    // rvEventDocuments is absent, layout and rvEventDetails are found, the break leaves id as
    // R.id.rvEventDocuments, and the last three views are not searched.
    missingId: {
      // Looked up under R.id.layout, held in the local layout2, and then stored in the layout_2
      // field.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.rvEventDetails;
      RecyclerView rvEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvEventDetails == null) {
        break missingId;
      }

      id = R.id.rvEventDocuments;
      RecyclerView rvEventDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvEventDocuments == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      id = R.id.tvEventDocuments;
      TextView tvEventDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDocuments == null) {
        break missingId;
      }

      id = R.id.tvEventMore;
      TextView tvEventMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEventMore == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a ConstraintLayout.
      return new EventActionsDialogBinding((ConstraintLayout) rootView, layout2, rvEventDetails,
          rvEventDocuments, thing, tvEventDocuments, tvEventMore);
    }
    // Converts the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
