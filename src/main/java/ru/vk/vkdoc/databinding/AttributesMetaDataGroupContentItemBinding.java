/*
 * Wraps the attributes_meta_data_group_content_item layout, whose root is itself a RecyclerView,
 * so no child lookups take place. bind checks the root for null, casts it, and exposes the one
 * view through both getRoot and rvMetaDataGroupContainer.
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

public final class AttributesMetaDataGroupContentItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMetaDataGroupContainer;

  private AttributesMetaDataGroupContentItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMetaDataGroupContainer) {
    this.rootView = rootView;
    this.rvMetaDataGroupContainer = rvMetaDataGroupContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributesMetaDataGroupContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesMetaDataGroupContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attributes_meta_data_group_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributesMetaDataGroupContentItemBinding bind(@NonNull View rootView) {
    // A null root throws here; without this check, the null would pass through the casts and yield
    // a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the RecyclerView, so both fields refer to the same object; a root of another
    // type throws ClassCastException.
    RecyclerView rvMetaDataGroupContainer = (RecyclerView) rootView;

    return new AttributesMetaDataGroupContentItemBinding((RecyclerView) rootView,
        rvMetaDataGroupContainer);
  }
}
