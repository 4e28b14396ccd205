/*
 * Binds R.layout.choice_item, whose root is a RoundableLayout, to three views and exposes the root
 * a second time as rlOptionText. bind looks up ivSelected and tvOptionText among the root's
 * descendants and throws a NullPointerException naming the first one not found.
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

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class ChoiceItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final RoundableLayout rlOptionText;

  @NonNull
  public final TextView tvOptionText;

  private ChoiceItemBinding(@NonNull RoundableLayout rootView, @NonNull ImageView ivSelected,
      @NonNull RoundableLayout rlOptionText, @NonNull TextView tvOptionText) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.rlOptionText = rlOptionText;
    this.tvOptionText = tvOptionText;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root is returned; attaching, if requested, is done by
    // addView afterwards.
    View root = inflater.inflate(R.layout.choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // A descendant search does not match the root's own id, so the root is taken by a cast
      // instead; this cast runs before tvOptionText is checked, so a root of another type throws
      // ClassCastException even when that view is missing.
      RoundableLayout rlOptionText = (RoundableLayout) rootView;

      id = R.id.tvOptionText;
      TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionText == null) {
        break missingId;
      }

      return new ChoiceItemBinding((RoundableLayout) rootView, ivSelected, rlOptionText,
          tvOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
