/*
 * Binds the item_event_list_current_action layout, whose root is a RecyclerView that serves as
 * rvCurrentActions. No lookups by ID are needed, so bind only checks for null, casts, and stores
 * the same view in both fields.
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

/**
 * A view binding for the 'item_event_list_current_action' layout.
 */
public final class ItemEventListCurrentActionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The 'rvCurrentActions' view.
   */
  @NonNull
  public final RecyclerView rvCurrentActions;

  private ItemEventListCurrentActionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCurrentActions) {
    this.rootView = rootView;
    this.rvCurrentActions = rvCurrentActions;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventListCurrentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventListCurrentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_event_list_current_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventListCurrentActionBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure path other than the cast;
    // it names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvCurrentActions is the root itself, so a root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView rvCurrentActions = (RecyclerView) rootView;

    return new ItemEventListCurrentActionBinding((RecyclerView) rootView, rvCurrentActions);
  }
}
