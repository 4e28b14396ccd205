/*
 * Binds the item_event_action layout, keeping its pager indicator and its list next to the root in
 * final fields. inflate creates the tree and passes it to bind. bind finds both children by id, or
 * throws a NullPointerException naming the first one missing.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.vk.vkdoc.R;

public final class ItemEventActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RecyclerView rvDisplayItems;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private ItemEventActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollingPagerIndicator indicator, @NonNull RecyclerView rvDisplayItems) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rvDisplayItems = rvDisplayItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the result is the layout root. It is added to parent
    // below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_event_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventActionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.indicator;
      // The lookup result is assigned to ScrollingPagerIndicator. A view of another type under
      // this id passes the null check but fails with ClassCastException at this assignment.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rvDisplayItems;
      RecyclerView rvDisplayItems = ViewBindings.findChildViewById(rootView, id);
      if (rvDisplayItems == null) {
        break missingId;
      }

      // Casts the root only after both lookups succeed, so the layout root must be a
      // ConstraintLayout.
      return new ItemEventActionBinding((ConstraintLayout) rootView, indicator, rvDisplayItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
