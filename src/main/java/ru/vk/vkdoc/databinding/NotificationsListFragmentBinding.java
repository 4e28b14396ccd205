/*
 * Wraps the notifications list screen in one object of typed view references: a CoordinatorLayout
 * root holding an app bar with a MotionLayout toolbar, and two RecyclerViews with their heading
 * TextViews. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * every required child by id and calls the private constructor only when all ten are found, so a
 * returned instance never holds a null field. Fields are final and set once, and no state is
 * shared between instances.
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

public final class NotificationsListFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a CoordinatorLayout because
   * bind has already cast the root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialCardView backTop;

  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final RecyclerView rvNewNotifications;

  @NonNull
  public final RecyclerView rvViewedNotifications;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MotionLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewNotifications;

  @NonNull
  public final TextView tvViewedNotifications;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already checked.
   */
  private NotificationsListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialCardView backTop,
      @NonNull Guideline collapsedTop, @NonNull RecyclerView rvNewNotifications,
      @NonNull RecyclerView rvViewedNotifications, @NonNull Toolbar toolbar,
      @NonNull MotionLayout toolbarMotionLayout, @NonNull TextView tvName,
      @NonNull TextView tvNewNotifications, @NonNull TextView tvViewedNotifications) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backTop = backTop;
    this.collapsedTop = collapsedTop;
    this.rvNewNotifications = rvNewNotifications;
    this.rvViewedNotifications = rvViewedNotifications;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvName = tvName;
    this.tvNewNotifications = tvNewNotifications;
    this.tvViewedNotifications = tvViewedNotifications;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // adding the view; the add happens below only when asked. attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.notifications_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsListFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // The first null lookup breaks out of this labeled block and skips every later lookup and the
    // constructor, so when several views are missing, the lookup order decides which one is
    // reported.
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

      id = R.id.rvNewNotifications;
      RecyclerView rvNewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNewNotifications == null) {
        break missingId;
      }

      id = R.id.rvViewedNotifications;
      RecyclerView rvViewedNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvViewedNotifications == null) {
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

      id = R.id.tvNewNotifications;
      TextView tvNewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNotifications == null) {
        break missingId;
      }

      id = R.id.tvViewedNotifications;
      TextView tvViewedNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvViewedNotifications == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a CoordinatorLayout.
      return new NotificationsListFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          backTop, collapsedTop, rvNewNotifications, rvViewedNotifications, toolbar,
          toolbarMotionLayout, tvName, tvNewNotifications, tvViewedNotifications);
    }
    // Example: if the layout lacks tvName, the first seven lookups succeed, id stays at
    // R.id.tvName, and the message ends with that id's resource name, such as one ending in
    // id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
