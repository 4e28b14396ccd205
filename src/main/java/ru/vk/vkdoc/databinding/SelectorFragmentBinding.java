/*
 * Binds the selector_fragment layout, whose ConstraintLayout root contains another
 * ConstraintLayout named layout, a NestedScrollView, a RecyclerView, the ImageView thing and
 * tvTitle. inflate creates the tree and delegates to bind. bind looks up the five children in
 * order and returns a holder only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class SelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate view from the root even though both are ConstraintLayouts. bind finds it by id
   * below the root, so it is never the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final NestedScrollView nsvRequests;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView thing;

  @NonNull
  public final TextView tvTitle;

  private SelectorFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull NestedScrollView nsvRequests, @NonNull RecyclerView recyclerView,
      @NonNull ImageView thing, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.nsvRequests = nsvRequests;
    this.recyclerView = recyclerView;
    this.thing = thing;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate with no parent, so the root's layout parameters from the XML
   * are not applied to any container.
   */
  @NonNull
  public static SelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated root itself. Any
    // attaching is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorFragmentBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nsvRequests;
      NestedScrollView nsvRequests = ViewBindings.findChildViewById(rootView, id);
      if (nsvRequests == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups, so a root of another type passes the
      // checks and then throws ClassCastException.
      return new SelectorFragmentBinding((ConstraintLayout) rootView, layout, nsvRequests,
          recyclerView, thing, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
