/*
 * Binds the attributes_meta_sub_block_container_item layout, whose single view is a RecyclerView
 * at the root. bind checks the view for null and then casts it once, storing the same object as
 * both rootView and rvMetaSubBlockContainer. inflate builds the tree against an optional parent,
 * attaches it only on request, and then binds.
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

public final class AttributesMetaSubBlockContainerItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMetaSubBlockContainer;

  private AttributesMetaSubBlockContainerItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMetaSubBlockContainer) {
    this.rootView = rootView;
    this.rvMetaSubBlockContainer = rvMetaSubBlockContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributesMetaSubBlockContainerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesMetaSubBlockContainerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so adding to the parent stays under the caller's flag;
    // that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.attributes_meta_sub_block_container_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributesMetaSubBlockContainerItemBinding bind(@NonNull View rootView) {
    // The null check gives a clear message naming rootView instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search happens: the list is the root itself, so a root of any other type throws
    // ClassCastException.
    RecyclerView rvMetaSubBlockContainer = (RecyclerView) rootView;

    return new AttributesMetaSubBlockContainerItemBinding((RecyclerView) rootView,
        rvMetaSubBlockContainer);
  }
}
