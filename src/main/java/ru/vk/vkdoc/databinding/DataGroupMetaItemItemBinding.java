/*
 * Holds typed references to the child views of the data_group_meta_item_item layout, whose root is
 * a RoundableLayout. Both inflate overloads end in bind, which looks up each child id once and
 * passes the results to the private constructor. Callers therefore get either a fully populated
 * object or an exception, never an object with some views missing.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class DataGroupMetaItemItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvAttributes;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final TextView tvDocuments;

  @NonNull
  public final TextView tvTitle;

  private DataGroupMetaItemItemBinding(@NonNull RoundableLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RecyclerView rvAttributes,
      @NonNull RecyclerView rvDocuments, @NonNull TextView tvDocuments,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rvAttributes = rvAttributes;
    this.rvDocuments = rvDocuments;
    this.tvDocuments = tvDocuments;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataGroupMetaItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataGroupMetaItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout's own root rather than
    // parent, which is what bind must search. Passing parent still lets the inflater build layout
    // params for the root from it.
    View root = inflater.inflate(R.layout.data_group_meta_item_item, parent, false);
    // parent must be non-null when attachToParent is true. The one-argument overload always passes
    // null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataGroupMetaItemItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in field order and the first null leaves the block. When several views are
    // missing, only the first of ivDelete, rvAttributes, rvDocuments, tvDocuments and tvTitle is
    // reported.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rvAttributes;
      RecyclerView rvAttributes = ViewBindings.findChildViewById(rootView, id);
      if (rvAttributes == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.tvDocuments;
      TextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException, not the
      // NullPointerException below, if rootView is not a RoundableLayout.
      return new DataGroupMetaItemItemBinding((RoundableLayout) rootView, ivDelete, rvAttributes,
          rvDocuments, tvDocuments, tvTitle);
    }
    // Example: with ivDelete present and rvAttributes absent, id is R.id.rvAttributes here, and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
