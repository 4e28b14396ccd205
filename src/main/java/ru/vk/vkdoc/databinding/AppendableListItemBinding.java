/*
 * Holds typed references to the views of the appendable_list_item layout, whose root is a
 * RoundableLayout. The inflate overloads create the layout and hand the root to bind, and bind can
 * also be called on a root that already exists. bind finds each id-based child in a fixed order
 * and throws on the first one that is missing. The rlOptionText field is filled from the root
 * itself, not by a lookup.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class AppendableListItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout lTextDescription;

  @NonNull
  public final RoundableLayout rlOptionText;

  @NonNull
  public final Space spaceEmployeeDivider;

  @NonNull
  public final TextView tvOptionDescription;

  @NonNull
  public final TextView tvOptionText;

  /**
   * rootView and rlOptionText receive the same object from bind, so changes through either field
   * affect one view.
   */
  private AppendableListItemBinding(@NonNull RoundableLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSelected, @NonNull LinearLayout lTextDescription,
      @NonNull RoundableLayout rlOptionText, @NonNull Space spaceEmployeeDivider,
      @NonNull TextView tvOptionDescription, @NonNull TextView tvOptionText) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelected = ivSelected;
    this.lTextDescription = lTextDescription;
    this.rlOptionText = rlOptionText;
    this.spaceEmployeeDivider = spaceEmployeeDivider;
    this.tvOptionDescription = tvOptionDescription;
    this.tvOptionText = tvOptionText;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppendableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppendableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the attach below is the only one; a given parent
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.appendable_list_item, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppendableListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search so that a break leaves it holding the first missing view's id;
    // for example, if divider is found but ivSelected is not, the exception names ivSelected.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.lTextDescription;
      LinearLayout lTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (lTextDescription == null) {
        break missingId;
      }

      // Not searched by id: the root is this view, so it can never be missing, and the cast throws
      // ClassCastException if the root is not a RoundableLayout.
      RoundableLayout rlOptionText = (RoundableLayout) rootView;

      id = R.id.spaceEmployeeDivider;
      Space spaceEmployeeDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaceEmployeeDivider == null) {
        break missingId;
      }

      id = R.id.tvOptionDescription;
      TextView tvOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDescription == null) {
        break missingId;
      }

      id = R.id.tvOptionText;
      TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionText == null) {
        break missingId;
      }

      return new AppendableListItemBinding((RoundableLayout) rootView, divider, ivSelected,
          lTextDescription, rlOptionText, spaceEmployeeDivider, tvOptionDescription, tvOptionText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
