/*
 * Binds the item_event_header layout, a MaterialCardView root with fifteen named views beneath or
 * at it, to typed fields. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each child by ID in a fixed order and stops at the first one not found, throwing with
 * that ID's resource name. Otherwise it hands every view to the private constructor. The root card
 * also fills the cvRequest field, so getRoot and cvRequest return one object.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

/**
 * A view binding for the 'item_event_header' layout.
 */
public final class ItemEventHeaderBinding implements ViewBinding {
  /**
   * Root card of the inflated layout; bind stores the same object in cvRequest as well.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The 'clRequestTitle' view.
   */
  @NonNull
  public final ConstraintLayout clRequestTitle;

  /**
   * The 'clVacation' view.
   */
  @NonNull
  public final ConstraintLayout clVacation;

  /**
   * The 'cvLabel' view.
   */
  @NonNull
  public final MaterialCardView cvLabel;

  /**
   * The 'cvLabelAdditional' view.
   */
  @NonNull
  public final MaterialCardView cvLabelAdditional;

  /**
   * The 'cvRequest' view.
   */
  @NonNull
  public final MaterialCardView cvRequest;

  /**
   * The 'cvVacationBadge' view.
   */
  @NonNull
  public final MaterialCardView cvVacationBadge;

  /**
   * The 'cvVacationCounterBadge' view.
   */
  @NonNull
  public final MaterialCardView cvVacationCounterBadge;

  /**
   * The 'ivInfo' view.
   */
  @NonNull
  public final ImageView ivInfo;

  /**
   * The 'labelContainer' view.
   */
  @NonNull
  public final LinearLayout labelContainer;

  /**
   * The 'tvLabel' view.
   */
  @NonNull
  public final TextView tvLabel;

  /**
   * The 'tvLabelAdditional' view.
   */
  @NonNull
  public final TextView tvLabelAdditional;

  /**
   * The 'tvTitle' view.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The 'tvVacation' view.
   */
  @NonNull
  public final TextView tvVacation;

  /**
   * The 'tvVacationBadge' view.
   */
  @NonNull
  public final TextView tvVacationBadge;

  /**
   * The 'tvVacationCounterBadge' view.
   */
  @NonNull
  public final TextView tvVacationCounterBadge;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found before
   * calling; the constructor only stores them.
   */
  private ItemEventHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clRequestTitle, @NonNull ConstraintLayout clVacation,
      @NonNull MaterialCardView cvLabel, @NonNull MaterialCardView cvLabelAdditional,
      @NonNull MaterialCardView cvRequest, @NonNull MaterialCardView cvVacationBadge,
      @NonNull MaterialCardView cvVacationCounterBadge, @NonNull ImageView ivInfo,
      @NonNull LinearLayout labelContainer, @NonNull TextView tvLabel,
      @NonNull TextView tvLabelAdditional, @NonNull TextView tvTitle, @NonNull TextView tvVacation,
      @NonNull TextView tvVacationBadge, @NonNull TextView tvVacationCounterBadge) {
    this.rootView = rootView;
    this.clRequestTitle = clRequestTitle;
    this.clVacation = clVacation;
    this.cvLabel = cvLabel;
    this.cvLabelAdditional = cvLabelAdditional;
    this.cvRequest = cvRequest;
    this.cvVacationBadge = cvVacationBadge;
    this.cvVacationCounterBadge = cvVacationCounterBadge;
    this.ivInfo = ivInfo;
    this.labelContainer = labelContainer;
    this.tvLabel = tvLabel;
    this.tvLabelAdditional = tvLabelAdditional;
    this.tvTitle = tvTitle;
    this.tvVacation = tvVacation;
    this.tvVacationBadge = tvVacationBadge;
    this.tvVacationCounterBadge = tvVacationCounterBadge;
  }

  /**
   * Returns the root typed as MaterialCardView instead of plain View, so callers can use card
   * methods without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes cannot become layout params and the
   * view is left detached for the caller to add.
   */
  @NonNull
  public static ItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachment off and adds the root by hand when attachToParent is true.
   * Passing parent, even when not attaching, lets the inflater build layout params suited to it.
   */
  @NonNull
  public static ItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies the missing view. For
    // example, if cvVacationBadge is absent, id equals R.id.cvVacationBadge when the block is left
    // and the message names it, even if tvVacation and the other views after it are missing as
    // well.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only completing all
    // lookups reaches the return.
    missingId: {
      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      id = R.id.clVacation;
      ConstraintLayout clVacation = ViewBindings.findChildViewById(rootView, id);
      if (clVacation == null) {
        break missingId;
      }

      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.cvLabelAdditional;
      MaterialCardView cvLabelAdditional = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelAdditional == null) {
        break missingId;
      }

      // cvRequest is the root card itself, so it is cast instead of looked up, because
      // findChildViewById searches only the root's descendants. A root of another type throws
      // ClassCastException here, not the missing-view error.
      MaterialCardView cvRequest = (MaterialCardView) rootView;

      id = R.id.cvVacationBadge;
      MaterialCardView cvVacationBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvVacationBadge == null) {
        break missingId;
      }

      id = R.id.cvVacationCounterBadge;
      MaterialCardView cvVacationCounterBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvVacationCounterBadge == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelAdditional;
      TextView tvLabelAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAdditional == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVacation;
      TextView tvVacation = ViewBindings.findChildViewById(rootView, id);
      if (tvVacation == null) {
        break missingId;
      }

      id = R.id.tvVacationBadge;
      TextView tvVacationBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationBadge == null) {
        break missingId;
      }

      id = R.id.tvVacationCounterBadge;
      TextView tvVacationCounterBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationCounterBadge == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so getRoot and cvRequest return the
      // same card.
      return new ItemEventHeaderBinding((MaterialCardView) rootView, clRequestTitle, clVacation,
          cvLabel, cvLabelAdditional, cvRequest, cvVacationBadge, cvVacationCounterBadge, ivInfo,
          labelContainer, tvLabel, tvLabelAdditional, tvTitle, tvVacation, tvVacationBadge,
          tvVacationCounterBadge);
    }
    // Reached only after a break. getResourceName turns the last ID tried into its full
    // "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
