/*
 * Binds the deadline_info_fragment layout, rooted at a ConstraintLayout, to six typed child views:
 * a MaterialCardView, a nested ConstraintLayout, an ImageView and three TextViews. inflate builds
 * the view tree and passes its root to bind. bind resolves each child id in turn, then either
 * creates the object through the private constructor or throws an exception naming the first id it
 * could not find.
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

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class DeadlineInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvLabel;

  /**
   * Filled from the view whose id is R.id.layout, which reaches the constructor as its layout
   * parameter. The field name differs from the id, so only bind and the constructor tie the two
   * together.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNeedActionDescription;

  @NonNull
  public final TextView tvNeedActionTitle;

  private DeadlineInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvLabel, @NonNull ConstraintLayout layout,
      @NonNull ImageView thing, @NonNull TextView tvLabel,
      @NonNull TextView tvNeedActionDescription, @NonNull TextView tvNeedActionTitle) {
    this.rootView = rootView;
    this.cvLabel = cvLabel;
    this.layout_2 = layout;
    this.thing = thing;
    this.tvLabel = tvLabel;
    this.tvNeedActionDescription = tvNeedActionDescription;
    this.tvNeedActionTitle = tvNeedActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeadlineInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeadlineInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the inflated root, not parent, and bind needs that
    // root to search its descendants.
    View root = inflater.inflate(R.layout.deadline_info_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeadlineInfoFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      // findChildViewById searches rootView's descendants but skips rootView itself. The root
      // ConstraintLayout can therefore never satisfy this lookup; a nested view must carry
      // R.id.layout.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvNeedActionDescription;
      TextView tvNeedActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedActionDescription == null) {
        break missingId;
      }

      id = R.id.tvNeedActionTitle;
      TextView tvNeedActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedActionTitle == null) {
        break missingId;
      }

      // The six lookups have all passed here. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new DeadlineInfoFragmentBinding((ConstraintLayout) rootView, cvLabel, layout, thing,
          tvLabel, tvNeedActionDescription, tvNeedActionTitle);
    }
    // Example: with cvLabel and layout found but thing absent, id was last set to R.id.thing, so
    // the message names thing even if the later TextViews are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
