/*
 * Gives typed access to the full_notification_fragment layout: a CoordinatorLayout root holding an
 * app bar, a card, a guideline, a list, a toolbar, its MotionLayout and a title text. inflate
 * creates the tree and delegates to bind. bind resolves all seven views by id before calling the
 * private constructor, so a binding is never created with a missing view. Callers read the public
 * final fields directly and use getRoot to place the tree.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class FullNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialCardView backTop;

  /**
   * Bound from the id collapsed_top. The field name differs from the resource name, so a search
   * for one will not find the other.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final RecyclerView rvNotificationBlocks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MotionLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvName;

  private FullNotificationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialCardView backTop,
      @NonNull Guideline collapsedTop, @NonNull RecyclerView rvNotificationBlocks,
      @NonNull Toolbar toolbar, @NonNull MotionLayout toolbarMotionLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backTop = backTop;
    this.collapsedTop = collapsedTop;
    this.rvNotificationBlocks = rvNotificationBlocks;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build the root's layout params. Whether the root joins
    // parent is decided by attachToParent below, and attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.full_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullNotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this labeled block it identifies
    // the first missing view. With appbarLayout, backTop and collapsed_top present but
    // rvNotificationBlocks absent, the message names rvNotificationBlocks and toolbar is never
    // searched.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.backTop;
      MaterialCardView backTop = ViewBindings.findChildViewById(rootView, id);
      if (backTop == null) {
        break missingId;
      }

      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.rvNotificationBlocks;
      RecyclerView rvNotificationBlocks = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationBlocks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarMotionLayout;
      MotionLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotionLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All seven lookups passed. Only the root is cast, so a layout whose top view is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new FullNotificationFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          backTop, collapsedTop, rvNotificationBlocks, toolbar, toolbarMotionLayout, tvName);
    }
    // Converts the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
