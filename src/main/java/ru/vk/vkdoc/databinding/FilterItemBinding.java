/*
 * Wraps an inflated filter_item layout so callers get typed references to its root and four child
 * views without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which resolves every child by id and then calls the private constructor. bind can also be
 * called on a view inflated elsewhere. The root view serves twice, both as getRoot and as
 * rlOptionText.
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

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RoundableLayout rlOptionText;

  @NonNull
  public final TextView tvOptionDescription;

  @NonNull
  public final TextView tvOptionText;

  private FilterItemBinding(@NonNull RoundableLayout rootView, @NonNull View dividerMiddle,
      @NonNull ImageView ivSelected, @NonNull RoundableLayout rlOptionText,
      @NonNull TextView tvOptionDescription, @NonNull TextView tvOptionText) {
    this.rootView = rootView;
    this.dividerMiddle = dividerMiddle;
    this.ivSelected = ivSelected;
    this.rlOptionText = rlOptionText;
    this.tvOptionDescription = tvOptionDescription;
    this.tvOptionText = tvOptionText;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root from its XML
    // attributes. Attaching is done separately below, so one path serves both attachToParent
    // values. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the first missing view. For
    // example, if dividerMiddle is found but ivSelected is not, the exception names ivSelected and
    // later ids are never checked.
    missingId: {
      id = R.id.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // rlOptionText is the root itself, cast rather than looked up, so this cast throws
      // ClassCastException if the layout root is not a RoundableLayout.
      RoundableLayout rlOptionText = (RoundableLayout) rootView;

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

      return new FilterItemBinding((RoundableLayout) rootView, dividerMiddle, ivSelected,
          rlOptionText, tvOptionDescription, tvOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
