/*
 * Holds the two views of the select_item layout. inflate builds the tree and passes it to bind,
 * which takes the root itself as rlEventType and searches below it only for tvName. A missing
 * tvName ends in a NullPointerException naming that id, so a returned instance never holds null.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  /**
   * Same object as the root, so getRoot() and rlEventType are interchangeable.
   */
  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final TextView tvName;

  private SelectItemBinding(@NonNull RoundableLayout rootView, @NonNull RoundableLayout rlEventType,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlEventType = rlEventType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // A root that is not a RoundableLayout throws ClassCastException here, before tvName is
      // searched. No id is named in that error.
      RoundableLayout rlEventType = (RoundableLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SelectItemBinding((RoundableLayout) rootView, rlEventType, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
