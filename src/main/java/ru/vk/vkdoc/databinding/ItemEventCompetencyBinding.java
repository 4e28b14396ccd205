/*
 * Binds the item_event_competency layout, whose root is a RoundableLayout, to typed final fields.
 * The inflate methods create the tree and pass the root to bind. bind finds twelve children by id
 * in field order and reuses the root itself as rlDocuments. The private constructor stores the
 * results, so getRoot and rlDocuments refer to one object. The first child that is not found ends
 * binding with a NullPointerException naming its id, and views after it are never searched.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.NonScrollableRecyclerView;
import ru.vk.vkdoc.views.RoundableLayout;

public final class ItemEventCompetencyBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final MaterialCardView cvEmployeeCounter;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final ConstraintLayout docContainer;

  @NonNull
  public final ImageView ivInfoCircle;

  @NonNull
  public final MaterialButton mbNextButton;

  @NonNull
  public final MaterialButton mbPrevButton;

  /**
   * Same object as rootView: bind assigns the cast root here, so layout changes made through this
   * field affect the whole item.
   */
  @NonNull
  public final RoundableLayout rlDocuments;

  /**
   * Typed as NonScrollableRecyclerView, so the view under this id must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NonScrollableRecyclerView rvDisplayItems;

  @NonNull
  public final TextView tvCompetencyDescription;

  @NonNull
  public final TextView tvCompetencyStages;

  @NonNull
  public final TextView tvEmployeeCounter;

  @NonNull
  public final TextView tvEmployeeLabel;

  @NonNull
  public final TextView tvTitleDocuments;

  /**
   * Private and called only at the end of bind, so every field is non-null and set once.
   */
  private ItemEventCompetencyBinding(@NonNull RoundableLayout rootView,
      @NonNull MaterialCardView cvEmployeeCounter, @NonNull View dividerMiddle,
      @NonNull ConstraintLayout docContainer, @NonNull ImageView ivInfoCircle,
      @NonNull MaterialButton mbNextButton, @NonNull MaterialButton mbPrevButton,
      @NonNull RoundableLayout rlDocuments, @NonNull NonScrollableRecyclerView rvDisplayItems,
      @NonNull TextView tvCompetencyDescription, @NonNull TextView tvCompetencyStages,
      @NonNull TextView tvEmployeeCounter, @NonNull TextView tvEmployeeLabel,
      @NonNull TextView tvTitleDocuments) {
    this.rootView = rootView;
    this.cvEmployeeCounter = cvEmployeeCounter;
    this.dividerMiddle = dividerMiddle;
    this.docContainer = docContainer;
    this.ivInfoCircle = ivInfoCircle;
    this.mbNextButton = mbNextButton;
    this.mbPrevButton = mbPrevButton;
    this.rlDocuments = rlDocuments;
    this.rvDisplayItems = rvDisplayItems;
    this.tvCompetencyDescription = tvCompetencyDescription;
    this.tvCompetencyStages = tvCompetencyStages;
    this.tvEmployeeCounter = tvEmployeeCounter;
    this.tvEmployeeLabel = tvEmployeeLabel;
    this.tvTitleDocuments = tvTitleDocuments;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventCompetencyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventCompetencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_event_competency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventCompetencyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // The id variable is reassigned before every lookup. If cvEmployeeCounter is missing, the
      // break leaves id as R.id.cvEmployeeCounter, and that name is the one reported.
      id = R.id.cvEmployeeCounter;
      MaterialCardView cvEmployeeCounter = ViewBindings.findChildViewById(rootView, id);
      if (cvEmployeeCounter == null) {
        break missingId;
      }

      id = R.id.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.docContainer;
      ConstraintLayout docContainer = ViewBindings.findChildViewById(rootView, id);
      if (docContainer == null) {
        break missingId;
      }

      id = R.id.ivInfoCircle;
      ImageView ivInfoCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCircle == null) {
        break missingId;
      }

      id = R.id.mbNextButton;
      MaterialButton mbNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mbNextButton == null) {
        break missingId;
      }

      id = R.id.mbPrevButton;
      MaterialButton mbPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (mbPrevButton == null) {
        break missingId;
      }

      // Not looked up: the root is reused for rlDocuments. This cast throws ClassCastException if
      // the layout root is not a RoundableLayout, before the lookups that follow it run.
      RoundableLayout rlDocuments = (RoundableLayout) rootView;

      id = R.id.rvDisplayItems;
      NonScrollableRecyclerView rvDisplayItems = ViewBindings.findChildViewById(rootView, id);
      if (rvDisplayItems == null) {
        break missingId;
      }

      id = R.id.tvCompetencyDescription;
      TextView tvCompetencyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCompetencyDescription == null) {
        break missingId;
      }

      id = R.id.tvCompetencyStages;
      TextView tvCompetencyStages = ViewBindings.findChildViewById(rootView, id);
      if (tvCompetencyStages == null) {
        break missingId;
      }

      id = R.id.tvEmployeeCounter;
      TextView tvEmployeeCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeCounter == null) {
        break missingId;
      }

      id = R.id.tvEmployeeLabel;
      TextView tvEmployeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeLabel == null) {
        break missingId;
      }

      id = R.id.tvTitleDocuments;
      TextView tvTitleDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDocuments == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is passed both as rootView and,
      // through rlDocuments, as a field.
      return new ItemEventCompetencyBinding((RoundableLayout) rootView, cvEmployeeCounter,
          dividerMiddle, docContainer, ivInfoCircle, mbNextButton, mbPrevButton, rlDocuments,
          rvDisplayItems, tvCompetencyDescription, tvCompetencyStages, tvEmployeeCounter,
          tvEmployeeLabel, tvTitleDocuments);
    }
    // getResourceName converts the id of the first missing view into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
