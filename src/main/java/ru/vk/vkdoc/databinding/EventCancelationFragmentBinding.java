/*
 * Wraps the views of the event_cancelation_fragment layout in one object whose public final fields
 * give typed access to each required child. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or hand an already inflated tree straight to bind.
 * bind looks each child up by id in a fixed order and builds an instance only once every lookup
 * succeeds. The first id that finds nothing is turned into its resource name and reported in a
 * NullPointerException. The root must be a CoordinatorLayout, which getRoot then returns already
 * typed.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class EventCancelationFragmentBinding implements ViewBinding {
  /**
   * Same object as the tree given to bind; kept private and reached through getRoot so callers get
   * it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final MaterialButton mbNextButton;

  @NonNull
  public final RoundableLayout rlComment;

  @NonNull
  public final RoundableLayout rlOption;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is non-null once
   * construction ends.
   */
  private EventCancelationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull Guideline collapsedTop, @NonNull EditText etComment,
      @NonNull MaterialButton mbNextButton, @NonNull RoundableLayout rlComment,
      @NonNull RoundableLayout rlOption, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarMotionLayout, @NonNull TextView tvName,
      @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.collapsedTop = collapsedTop;
    this.etComment = etComment;
    this.mbNextButton = mbNextButton;
    this.rlComment = rlComment;
    this.rlOption = rlOption;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvName = tvName;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root receives no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static EventCancelationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static EventCancelationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params come from it; the inflater is told
    // never to attach, leaving that to the explicit addView below.
    View root = inflater.inflate(R.layout.event_cancelation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws: a tree lacking any of the eleven ids fails, and a root
   * that is not a CoordinatorLayout fails at the final cast.
   */
  @NonNull
  public static EventCancelationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break skips the return with id still holding the failed lookup; if btnBack and etComment are
    // both absent, id is R.id.btnBack when the block exits, so only btnBack is reported.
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

      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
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

      id = R.id.rlOption;
      RoundableLayout rlOption = ViewBindings.findChildViewById(rootView, id);
      if (rlOption == null) {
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

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a wrong root type shows up as
      // ClassCastException rather than a missing-view error.
      return new EventCancelationFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          btnBack, collapsedTop, etComment, mbNextButton, rlComment, rlOption, toolbar,
          toolbarMotionLayout, tvName, tvReason);
    }
    // getResourceName gives the package:type/entry form, so the Guideline is reported as
    // collapsed_top, the id's own name, not as the field name collapsedTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
