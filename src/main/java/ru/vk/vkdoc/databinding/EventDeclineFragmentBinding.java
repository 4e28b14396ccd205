/*
 * Binds the event_decline_fragment layout to fifteen typed fields, one per required child, so
 * screen code reads views without repeated id lookups. Both inflate overloads funnel into bind,
 * which can also be called on its own with a tree inflated elsewhere. bind checks the children in
 * a fixed order and stops at the first absent one, turning its id into a resource name for the
 * thrown NullPointerException. An instance exists only when every child was found and the root is
 * a CoordinatorLayout, so all fields can be used without null checks.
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

public final class EventDeclineFragmentBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; getRoot returns it with its concrete CoordinatorLayout type.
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

  /**
   * Unlike the other ImageView, btnBack, this one is looked up between etComment and mbNextButton,
   * which sets where its absence would be detected.
   */
  @NonNull
  public final ImageView ivRequiredDot;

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
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvDocumentContents;

  @NonNull
  public final TextView tvDocumentTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after every view has been found, which is what lets each field be
   * annotated NonNull.
   */
  private EventDeclineFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull Guideline collapsedTop, @NonNull EditText etComment,
      @NonNull ImageView ivRequiredDot, @NonNull MaterialButton mbNextButton,
      @NonNull RoundableLayout rlComment, @NonNull RoundableLayout rlOption,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarMotionLayout,
      @NonNull TextView tvComponentTitle, @NonNull TextView tvDocumentContents,
      @NonNull TextView tvDocumentTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.collapsedTop = collapsedTop;
    this.etComment = etComment;
    this.ivRequiredDot = ivRequiredDot;
    this.mbNextButton = mbNextButton;
    this.rlComment = rlComment;
    this.rlOption = rlOption;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvComponentTitle = tvComponentTitle;
    this.tvDocumentContents = tvDocumentContents;
    this.tvDocumentTitle = tvDocumentTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and false, so the
   * returned root stands alone until the caller adds it somewhere.
   */
  @NonNull
  public static EventDeclineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null; with false, a null parent just means
   * no layout params are derived.
   */
  @NonNull
  public static EventDeclineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root returned here is the layout's own root
    // and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.event_decline_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the incomplete root is already in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view in the tree may be passed, but it must itself be a CoordinatorLayout; its children
   * are searched, not the view itself.
   */
  @NonNull
  public static EventDeclineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the block by break skips the constructor, and control falls to the error path with
    // id set to the lookup that failed, e.g. tvDocumentTitle and tvName both absent reports only
    // tvDocumentTitle.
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

      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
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

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = R.id.tvDocumentContents;
      TextView tvDocumentContents = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentContents == null) {
        break missingId;
      }

      id = R.id.tvDocumentTitle;
      TextView tvDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, such as the four TextViews, so a swapped pair would still compile.
      return new EventDeclineFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          collapsedTop, etComment, ivRequiredDot, mbNextButton, rlComment, rlOption, toolbar,
          toolbarMotionLayout, tvComponentTitle, tvDocumentContents, tvDocumentTitle, tvName);
    }
    // Resolves the int id to a readable name so the exception names the layout entry rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
