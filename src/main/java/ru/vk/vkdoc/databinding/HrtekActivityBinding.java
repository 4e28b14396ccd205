/*
 * Gives typed access to the views of the hrtek_activity layout. inflate builds the view tree and
 * hands it to bind, which finds each required child by id and either returns a binding holding all
 * of them or throws, naming the first id it could not find. All fields are final and set only by
 * the private constructor, so every binding is fully populated. The root must be a
 * CoordinatorLayout, and container refers to that same root object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.vk.vkdoc.R;

public final class HrtekActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and into container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ConstraintLayout clIntro;

  @NonNull
  public final ConstraintLayout clIntroContainer;

  /**
   * Never looked up by id: bind stores the root itself here, so container and getRoot() are one
   * object.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MaterialCardView fabCompact;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FragmentContainerView navContainer;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView tvIntroDescription;

  @NonNull
  public final TextView tvIntroTitle;

  /**
   * Private, so instances come only from bind, after all ten child lookups have returned non-null.
   */
  private HrtekActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull ConstraintLayout clIntro,
      @NonNull ConstraintLayout clIntroContainer, @NonNull CoordinatorLayout container,
      @NonNull FloatingActionButton fab, @NonNull MaterialCardView fabCompact,
      @NonNull ImageView ivClose, @NonNull FragmentContainerView navContainer,
      @NonNull BottomNavigationView navView, @NonNull TextView tvIntroDescription,
      @NonNull TextView tvIntroTitle) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.clIntro = clIntro;
    this.clIntroContainer = clIntroContainer;
    this.container = container;
    this.fab = fab;
    this.fabCompact = fabCompact;
    this.ivClose = ivClose;
    this.navContainer = navContainer;
    this.navView = navView;
    this.tvIntroDescription = tvIntroDescription;
    this.tvIntroTitle = tvIntroTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrtekActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no layout params from a parent; use the
    // three-argument form when the view will go into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrtekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards; passing parent still lets the
    // inflater build layout params from it. When attachToParent is true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.hrtek_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrtekActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null from any lookup leaves the block early and skips the constructor; reaching the return
    // means all ten children were found.
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.clIntro;
      ConstraintLayout clIntro = ViewBindings.findChildViewById(rootView, id);
      if (clIntro == null) {
        break missingId;
      }

      id = R.id.clIntroContainer;
      ConstraintLayout clIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (clIntroContainer == null) {
        break missingId;
      }

      // The root is used directly and id is not changed, so a root that is not a CoordinatorLayout
      // fails here with ClassCastException, not with the missing-view message.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabCompact;
      MaterialCardView fabCompact = ViewBindings.findChildViewById(rootView, id);
      if (fabCompact == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.navContainer;
      FragmentContainerView navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tvIntroDescription;
      TextView tvIntroDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroDescription == null) {
        break missingId;
      }

      id = R.id.tvIntroTitle;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share a type (two ConstraintLayouts, two TextViews).
      return new HrtekActivityBinding((CoordinatorLayout) rootView, bottomAppBar, clIntro,
          clIntroContainer, container, fab, fabCompact, ivClose, navContainer, navView,
          tvIntroDescription, tvIntroTitle);
    }
    // Lookup order decides the message when several views are absent: with both fab and navView
    // missing, id still holds R.id.fab, so only fab is named. getResourceName gives the id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
