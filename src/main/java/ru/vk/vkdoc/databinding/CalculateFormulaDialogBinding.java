/*
 * Binds the calculate_formula_dialog layout, which has a ConstraintLayout root and eight required
 * children: a card, a nested ConstraintLayout, a NestedScrollView, an image and four TextViews.
 * inflate creates the tree and passes it to bind. bind resolves each child by id in declaration
 * order and throws a NullPointerException naming the first one that is missing. All references are
 * final, so one binding belongs to one inflated dialog view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class CalculateFormulaDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvComments;

  /**
   * Holds the view whose id is layout; the field name and the resource id differ, so search for
   * R.id.layout when tracing it in XML.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final NestedScrollView nswRoot;

  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvIndicators;

  @NonNull
  public final TextView tvInstructionLabel;

  @NonNull
  public final TextView tvInstructionTitle;

  @NonNull
  public final TextView tvTitle;

  private CalculateFormulaDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvComments, @NonNull ConstraintLayout layout_2,
      @NonNull NestedScrollView nswRoot, @NonNull ImageView thing, @NonNull TextView tvIndicators,
      @NonNull TextView tvInstructionLabel, @NonNull TextView tvInstructionTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvComments = cvComments;
    this.layout_2 = layout_2;
    this.nswRoot = nswRoot;
    this.thing = thing;
    this.tvIndicators = tvIndicators;
    this.tvInstructionLabel = tvInstructionLabel;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculateFormulaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the dialog root is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculateFormulaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; adding to the parent depends only on attachToParent, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.calculate_formula_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculateFormulaDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cvComments;
      // The first lookup; every later view is checked only after this card is found.
      MaterialCardView cvComments = ViewBindings.findChildViewById(rootView, id);
      if (cvComments == null) {
        break missingId;
      }

      // The id is layout while the local and field are named layout_2, so a failure here reports
      // layout in the message.
      id = R.id.layout;
      ConstraintLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.nswRoot;
      // nswRoot is a child found under the ConstraintLayout root, not the root itself, despite its
      // name.
      NestedScrollView nswRoot = ViewBindings.findChildViewById(rootView, id);
      if (nswRoot == null) {
        break missingId;
      }

      id = R.id.thing;
      // thing is required like the others, so a layout without it cannot be bound.
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      id = R.id.tvIndicators;
      TextView tvIndicators = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicators == null) {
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

      id = R.id.tvTitle;
      // The last lookup; reaching the return below means all eight children were found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new CalculateFormulaDialogBinding((ConstraintLayout) rootView, cvComments, layout_2,
          nswRoot, thing, tvIndicators, tvInstructionLabel, tvInstructionTitle, tvTitle);
    }
    // id is left at the lookup that failed; for example, if only tvInstructionTitle is absent, six
    // earlier lookups pass and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
