/*
 * Binds the data_group_meta_item layout: a ConstraintLayout root with an ImageView, a
 * RoundableLayout, a RecyclerView and a TextView beneath it. inflate creates the tree and passes
 * its root to bind. bind looks up the four children under the root in field order, and the first
 * one missing ends the lookups with a NullPointerException carrying that id's resource name. Only
 * when all four are found does it cast the root and call the private constructor, so fields of a
 * built instance are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class DataGroupMetaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDocumentMore;

  @NonNull
  public final RoundableLayout rlAddGroup;

  @NonNull
  public final RecyclerView rvDataGroup;

  @NonNull
  public final TextView tvDocMore;

  private DataGroupMetaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDocumentMore, @NonNull RoundableLayout rlAddGroup,
      @NonNull RecyclerView rvDataGroup, @NonNull TextView tvDocMore) {
    this.rootView = rootView;
    this.ivDocumentMore = ivDocumentMore;
    this.rlAddGroup = rlAddGroup;
    this.rvDataGroup = rvDataGroup;
    this.tvDocMore = tvDocMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataGroupMetaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataGroupMetaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_group_meta_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataGroupMetaItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivDocumentMore;
      ImageView ivDocumentMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentMore == null) {
        break missingId;
      }

      id = R.id.rlAddGroup;
      // RoundableLayout comes from ru.vk.vkdoc.views; the layout element with id rlAddGroup must
      // be that class or a subclass, or this assignment throws ClassCastException.
      RoundableLayout rlAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlAddGroup == null) {
        break missingId;
      }

      id = R.id.rvDataGroup;
      RecyclerView rvDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvDataGroup == null) {
        break missingId;
      }

      id = R.id.tvDocMore;
      TextView tvDocMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDocMore == null) {
        break missingId;
      }

      return new DataGroupMetaItemBinding((ConstraintLayout) rootView, ivDocumentMore, rlAddGroup,
          rvDataGroup, tvDocMore);
    }
    // For example, if only tvDocMore is absent, the first three lookups succeed and id is left at
    // R.id.tvDocMore. The message then names it in the package:id/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
