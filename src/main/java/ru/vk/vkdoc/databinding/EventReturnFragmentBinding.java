/*
 * Binds nine views of the event_return_fragment layout to typed final fields under a
 * CoordinatorLayout root. inflate inflates the layout and passes its root to bind, the only route
 * to the private constructor. bind looks up each view by id in declaration order and throws on the
 * first one that is absent, so every field of a returned instance is non-null. Instances share no
 * state, and each belongs to the one view tree it was bound from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class EventReturnFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  /**
   * Bound from R.id.collapsed_top, whose spelling differs from the field name.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final TextInputEditText etCommentt;

  @NonNull
  public final MaterialButton mbNextButton;

  @NonNull
  public final RoundableLayout rlComment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Must receive the views in the order bind passes them. The types here are mostly distinct, but
   * reordering either list breaks the pairing.
   */
  private EventReturnFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull Guideline collapsedTop, @NonNull TextInputEditText etCommentt,
      @NonNull MaterialButton mbNextButton, @NonNull RoundableLayout rlComment,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarMotionLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.collapsedTop = collapsedTop;
    this.etCommentt = etCommentt;
    this.mbNextButton = mbNextButton;
    this.rlComment = rlComment;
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
  public static EventReturnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventReturnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching stays false so the inflated root, not parent,
    // comes back to be bound.
    View root = inflater.inflate(R.layout.event_return_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventReturnFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before looking it up, so a break carries the failing id. For example,
    // if mbNextButton is absent, id equals R.id.mbNextButton and the later lookups never run.
    missingId: {
      id = R.id.appbarLayout;
      // Returns null instead of throwing when no descendant of rootView has this id; rootView
      // itself is not matched.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.etCommentt;
      TextInputEditText etCommentt = ViewBindings.findChildViewById(rootView, id);
      if (etCommentt == null) {
        break missingId;
      }

      id = R.id.mbNextButton;
      MaterialButton mbNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mbNextButton == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RoundableLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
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

      // Reached only when all nine lookups succeed. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the lookups.
      return new EventReturnFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          collapsedTop, etCommentt, mbNextButton, rlComment, toolbar, toolbarMotionLayout, tvName);
    }
    // Converts the failing id to its resource name so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
