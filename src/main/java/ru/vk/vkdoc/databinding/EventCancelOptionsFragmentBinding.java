/*
 * Binds the event_cancel_options_fragment layout, whose root is a CoordinatorLayout, to final
 * fields. These are an app bar, a toolbar, a ConstraintLayout inside it, a back button, a name
 * label, a guideline and a RecyclerView of options. A caller inflates the layout through an
 * inflate overload or passes an existing root to bind. bind finds all seven children by ID in
 * declaration order. Only when every one is present does it build the binding; otherwise it throws
 * with the first absent ID's resource name.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.vk.vkdoc.R;

public final class EventCancelOptionsFragmentBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings, this root is a CoordinatorLayout.
   * bind casts to that type, and getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  /**
   * Filled from the ID collapsed_top. A Guideline is still a view in the hierarchy, so bind fails
   * if the layout lacks it, just as for visible children.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller, and only after all seven views were found.
   */
  private EventCancelOptionsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull Guideline collapsedTop, @NonNull RecyclerView rvOptions, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarMotionLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.collapsedTop = collapsedTop;
    this.rvOptions = rvOptions;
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
  public static EventCancelOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCancelOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. A non-null parent only provides layout params, and
    // attaching is done below on request.
    View root = inflater.inflate(R.layout.event_cancel_options_fragment, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCancelOptionsFragmentBinding bind(@NonNull View rootView) {
    // Any child view that is not found ends in the exception below, naming its ID.
    int id;
    // A break jumps to the throw with id naming the absent view. For example, if toolbar is
    // missing, the first four lookups pass, id is R.id.toolbar, and toolbarMotionLayout and tvName
    // are never searched.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The ID is collapsed_top, while the local and field use the name collapsedTop.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarMotionLayout;
      ConstraintLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotionLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root given to bind is not a
      // CoordinatorLayout.
      return new EventCancelOptionsFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          btnBack, collapsedTop, rvOptions, toolbar, toolbarMotionLayout, tvName);
    }
    // Resolves the ID left by the break into its resource name so the message names the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
