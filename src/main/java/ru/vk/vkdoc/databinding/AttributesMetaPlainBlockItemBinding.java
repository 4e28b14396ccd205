/*
 * Binds the attributes_meta_plain_block_item layout, whose root is itself a RecyclerView. It does
 * no child lookup: bind checks the root for null and exposes the same object both as getRoot and
 * as rvMetaPlain. inflate builds the layout and optionally attaches it before binding.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.vk.vkdoc.R;

public final class AttributesMetaPlainBlockItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMetaPlain;

  private AttributesMetaPlainBlockItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMetaPlain) {
    this.rootView = rootView;
    this.rvMetaPlain = rvMetaPlain;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributesMetaPlainBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesMetaPlainBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attributes_meta_plain_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributesMetaPlainBlockItemBinding bind(@NonNull View rootView) {
    // This guard replaces the id lookups used by other bindings, because the only bound view is
    // the root itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvMetaPlain and rootView are the same instance, so configuring either one affects the same
    // list; passing a view that is not a RecyclerView throws ClassCastException.
    RecyclerView rvMetaPlain = (RecyclerView) rootView;

    return new AttributesMetaPlainBlockItemBinding((RecyclerView) rootView, rvMetaPlain);
  }
}
