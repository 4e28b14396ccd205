/*
 * Binds the item_competency layout to typed, final fields so that calling code reads views from
 * the fields instead of searching the tree again. Both inflate methods create the layout and pass
 * its root to bind. bind finds each required child by id and hands them to the private
 * constructor. The root is available through getRoot, and cvLinkedEvents holds that same root
 * object rather than a child. If a child is not found, binding stops with a NullPointerException
 * that names the first missing id.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class ItemCompetencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundableLayout cvChildEvents;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child, so anything done
   * to this field also changes the item's root view.
   */
  @NonNull
  public final ConstraintLayout cvLinkedEvents;

  @NonNull
  public final ImageView ivInfoCircle;

  @NonNull
  public final RoundableLayout ssbCompetencyRl;

  @NonNull
  public final ProgressBar ssbCompetencySeekbar;

  @NonNull
  public final TextView tvCompetencyTitle;

  @NonNull
  public final TextView tvEmployeeCounter;

  @NonNull
  public final TextView tvEmployeeLabel;

  @NonNull
  public final TextView tvEmployerCounter;

  @NonNull
  public final TextView tvEmployerLabel;

  @NonNull
  public final TextView tvTotalCounter;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once it is
   * built.
   */
  private ItemCompetencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundableLayout cvChildEvents, @NonNull ConstraintLayout cvLinkedEvents,
      @NonNull ImageView ivInfoCircle, @NonNull RoundableLayout ssbCompetencyRl,
      @NonNull ProgressBar ssbCompetencySeekbar, @NonNull TextView tvCompetencyTitle,
      @NonNull TextView tvEmployeeCounter, @NonNull TextView tvEmployeeLabel,
      @NonNull TextView tvEmployerCounter, @NonNull TextView tvEmployerLabel,
      @NonNull TextView tvTotalCounter, @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.cvChildEvents = cvChildEvents;
    this.cvLinkedEvents = cvLinkedEvents;
    this.ivInfoCircle = ivInfoCircle;
    this.ssbCompetencyRl = ssbCompetencyRl;
    this.ssbCompetencySeekbar = ssbCompetencySeekbar;
    this.tvCompetencyTitle = tvCompetencyTitle;
    this.tvEmployeeCounter = tvEmployeeCounter;
    this.tvEmployeeLabel = tvEmployeeLabel;
    this.tvEmployerCounter = tvEmployerCounter;
    this.tvEmployerLabel = tvEmployerLabel;
    this.tvTotalCounter = tvTotalCounter;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. This keeps the returned
    // view the layout root rather than the parent, and the root is added by hand below. A non-null
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.item_competency, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetencyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one, so when a break fires id always
      // names the view that was being sought.
      id = R.id.cvChildEvents;
      RoundableLayout cvChildEvents = ViewBindings.findChildViewById(rootView, id);
      if (cvChildEvents == null) {
        break missingId;
      }

      // Not looked up: the root serves as cvLinkedEvents. This cast throws ClassCastException if
      // the layout root is not a ConstraintLayout, before the remaining children are checked.
      ConstraintLayout cvLinkedEvents = (ConstraintLayout) rootView;

      id = R.id.ivInfoCircle;
      ImageView ivInfoCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCircle == null) {
        break missingId;
      }

      id = R.id.ssbCompetencyRl;
      RoundableLayout ssbCompetencyRl = ViewBindings.findChildViewById(rootView, id);
      if (ssbCompetencyRl == null) {
        break missingId;
      }

      id = R.id.ssbCompetencySeekbar;
      ProgressBar ssbCompetencySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (ssbCompetencySeekbar == null) {
        break missingId;
      }

      id = R.id.tvCompetencyTitle;
      TextView tvCompetencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompetencyTitle == null) {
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

      id = R.id.tvEmployerCounter;
      TextView tvEmployerCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployerCounter == null) {
        break missingId;
      }

      id = R.id.tvEmployerLabel;
      TextView tvEmployerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployerLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalCounter;
      TextView tvTotalCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCounter == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Reached only if all eleven lookups succeed. The root is cast a second time here for the
      // rootView field.
      return new ItemCompetencyBinding((ConstraintLayout) rootView, cvChildEvents, cvLinkedEvents,
          ivInfoCircle, ssbCompetencyRl, ssbCompetencySeekbar, tvCompetencyTitle,
          tvEmployeeCounter, tvEmployeeLabel, tvEmployerCounter, tvEmployerLabel, tvTotalCounter,
          tvTotalLabel);
    }
    // Example: if only tvTotalLabel is absent, every earlier lookup succeeds and id ends as
    // R.id.tvTotalLabel. Its full resource name, in package:type/entry form, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
