/*
 * Binds the attributes_meta_sub_block_item layout: a MaterialCardView root containing a
 * RecyclerView and a title TextView. inflate creates the tree and passes it to bind, which looks
 * up rvSubBlock and then tvTitle beneath the root. It stops at the first missing view and throws
 * with that view's resource name. The returned object only holds references, so content and
 * adapters stay with the caller.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class AttributesMetaSubBlockItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvSubBlock;

  @NonNull
  public final TextView tvTitle;

  private AttributesMetaSubBlockItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvSubBlock, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSubBlock = rvSubBlock;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributesMetaSubBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card without a parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesMetaSubBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the manual addView below runs only when
    // attachToParent is true and needs that parent non-null.
    View root = inflater.inflate(R.layout.attributes_meta_sub_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributesMetaSubBlockItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvSubBlock;
      RecyclerView rvSubBlock = ViewBindings.findChildViewById(rootView, id);
      if (rvSubBlock == null) {
        break missingId;
      }

      // tvTitle is found by searching under the card root, so a TextView with this id anywhere in
      // the tree satisfies the lookup.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fixes the root type to MaterialCardView; any other root throws ClassCastException
      // instead of the missing-view exception.
      return new AttributesMetaSubBlockItemBinding((MaterialCardView) rootView, rvSubBlock,
          tvTitle);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
