/*
 * Binds the competency_tooltips_dialog layout, whose root is a ConstraintLayout, holding typed
 * references to a scroll container, a tooltip RecyclerView, an image and two text views. inflate
 * builds the view hierarchy and hands it to bind, which checks each required child by ID before
 * calling the private constructor. If any child is absent, bind throws a NullPointerException
 * naming that ID, so a binding object always holds six non-null views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

/**
 * References are final and set only through bind, so each instance maps one fixed view tree.
 */
public final class CompetencyTooltipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout distinct from the root: it is found with findChildViewById, which
   * skips the root view itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final NestedScrollView nswRoot;

  @NonNull
  public final RecyclerView rvTooltips;

  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvInstructionLabel;

  @NonNull
  public final TextView tvInstructionTitle;

  private CompetencyTooltipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull NestedScrollView nswRoot,
      @NonNull RecyclerView rvTooltips, @NonNull ImageView thing,
      @NonNull TextView tvInstructionLabel, @NonNull TextView tvInstructionTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.nswRoot = nswRoot;
    this.rvTooltips = rvTooltips;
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
  public static CompetencyTooltipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetencyTooltipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if given, contributes only layout params, and
    // any attach happens below.
    View root = inflater.inflate(R.layout.competency_tooltips_dialog, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetencyTooltipsDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID most recently looked up, so the failure path can report exactly which view was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, so the order of the checks decides which ID is
    // reported when several views are missing.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nswRoot;
      NestedScrollView nswRoot = ViewBindings.findChildViewById(rootView, id);
      if (nswRoot == null) {
        break missingId;
      }

      id = R.id.rvTooltips;
      RecyclerView rvTooltips = ViewBindings.findChildViewById(rootView, id);
      if (rvTooltips == null) {
        break missingId;
      }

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

      // The root is cast only after all six children are found, so a wrong root type fails here
      // with ClassCastException.
      return new CompetencyTooltipsDialogBinding((ConstraintLayout) rootView, layout, nswRoot,
          rvTooltips, thing, tvInstructionLabel, tvInstructionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
