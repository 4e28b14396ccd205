/*
 * Binds the item_event_linked layout, a MaterialCardView root holding an action button, parent and
 * child event cards, images and texts, to typed fields. The inflate overloads create the view tree
 * and pass its root to bind. bind looks up each child by ID in a fixed order and throws with the
 * resource name of the first one missing. Otherwise it passes the views to the private
 * constructor. The root card also serves as cvLinkedEvents.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

/**
 * A view binding for the 'item_event_linked' layout.
 */
public final class ItemEventLinkedBinding implements ViewBinding {
  /**
   * Root card of the inflated layout; bind stores the same object in cvLinkedEvents too.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The 'actionButton' view.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * The 'cvChildEvents' view.
   */
  @NonNull
  public final MaterialCardView cvChildEvents;

  /**
   * The 'cvLinkedEvents' view.
   */
  @NonNull
  public final MaterialCardView cvLinkedEvents;

  /**
   * The 'cvParentEvents' view.
   */
  @NonNull
  public final MaterialCardView cvParentEvents;

  /**
   * The 'ivArrow' view.
   */
  @NonNull
  public final ImageView ivArrow;

  /**
   * The 'ivInfoCircle' view.
   */
  @NonNull
  public final ImageView ivInfoCircle;

  /**
   * The 'ivParentEvent' view.
   */
  @NonNull
  public final ImageView ivParentEvent;

  /**
   * The 'tvChildEventList' view.
   */
  @NonNull
  public final TextView tvChildEventList;

  /**
   * The 'tvCounter' view.
   */
  @NonNull
  public final TextView tvCounter;

  /**
   * The 'tvLinkedEventsTitle' view.
   */
  @NonNull
  public final TextView tvLinkedEventsTitle;

  /**
   * The 'tvParentEvent' view.
   */
  @NonNull
  public final TextView tvParentEvent;

  /**
   * Private, so only bind creates instances, after it has found every view; the constructor just
   * stores them.
   */
  private ItemEventLinkedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialCardView cvChildEvents,
      @NonNull MaterialCardView cvLinkedEvents, @NonNull MaterialCardView cvParentEvents,
      @NonNull ImageView ivArrow, @NonNull ImageView ivInfoCircle, @NonNull ImageView ivParentEvent,
      @NonNull TextView tvChildEventList, @NonNull TextView tvCounter,
      @NonNull TextView tvLinkedEventsTitle, @NonNull TextView tvParentEvent) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cvChildEvents = cvChildEvents;
    this.cvLinkedEvents = cvLinkedEvents;
    this.cvParentEvents = cvParentEvents;
    this.ivArrow = ivArrow;
    this.ivInfoCircle = ivInfoCircle;
    this.ivParentEvent = ivParentEvent;
    this.tvChildEventList = tvChildEventList;
    this.tvCounter = tvCounter;
    this.tvLinkedEventsTitle = tvLinkedEventsTitle;
    this.tvParentEvent = tvParentEvent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into layout params and the view
   * stays detached.
   */
  @NonNull
  public static ItemEventLinkedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root by hand when attachToParent is true.
   * parent is still passed so the inflater can build layout params suited to it.
   */
  @NonNull
  public static ItemEventLinkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_linked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventLinkedBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. For example, if actionButton and cvChildEvents are found but
    // cvParentEvents is not, the break leaves id as R.id.cvParentEvents and the message names it.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cvChildEvents;
      MaterialCardView cvChildEvents = ViewBindings.findChildViewById(rootView, id);
      if (cvChildEvents == null) {
        break missingId;
      }

      // cvLinkedEvents is the root card itself, cast rather than looked up, because
      // findChildViewById searches only the root's descendants. A root of another type throws
      // ClassCastException here.
      MaterialCardView cvLinkedEvents = (MaterialCardView) rootView;

      id = R.id.cvParentEvents;
      MaterialCardView cvParentEvents = ViewBindings.findChildViewById(rootView, id);
      if (cvParentEvents == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivInfoCircle;
      ImageView ivInfoCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCircle == null) {
        break missingId;
      }

      id = R.id.ivParentEvent;
      ImageView ivParentEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivParentEvent == null) {
        break missingId;
      }

      id = R.id.tvChildEventList;
      TextView tvChildEventList = ViewBindings.findChildViewById(rootView, id);
      if (tvChildEventList == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvLinkedEventsTitle;
      TextView tvLinkedEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedEventsTitle == null) {
        break missingId;
      }

      id = R.id.tvParentEvent;
      TextView tvParentEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvParentEvent == null) {
        break missingId;
      }

      // The second cast fills the rootView field, so getRoot and cvLinkedEvents return the same
      // card.
      return new ItemEventLinkedBinding((MaterialCardView) rootView, actionButton, cvChildEvents,
          cvLinkedEvents, cvParentEvents, ivArrow, ivInfoCircle, ivParentEvent, tvChildEventList,
          tvCounter, tvLinkedEventsTitle, tvParentEvent);
    }
    // Reached only by a break; the message carries the full "package:type/entry" resource name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
