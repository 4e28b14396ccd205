/*
 * Binds the accept_request_fragment layout to twenty typed, non-null fields under a
 * CoordinatorLayout root. The layout includes an app bar with a Toolbar and a MotionLayout, a
 * Guideline, several MaterialCardViews, image and text views, and a RecyclerView for documents.
 * Both inflate overloads produce the tree and pass its root to bind. bind resolves each child by
 * ID in declaration order and returns the holder only when none is missing. A missing view raises
 * a NullPointerException carrying the resource name of the first ID not found. The caller keeps
 * the holder for as long as it uses these views.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class AcceptRequestFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Backed by the snake_case ID card_request_title. Field names are camelCase, so look up
   * R.id.card_request_title, not R.id.cardRequestTitle, when matching this field to the XML.
   */
  @NonNull
  public final MaterialCardView cardRequestTitle;

  @NonNull
  public final ConstraintLayout clRequestTitle;

  /**
   * A Guideline is a real child view, so it must exist in the layout like any other field; it is
   * bound under the ID collapsed_top.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final MaterialCardView cvDateLabel;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivDate;

  /**
   * Typed and looked up as MaterialCardView. If the XML declares a different class under
   * mbAcceptRequest, the assignment from the lookup fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final MaterialCardView mbAcceptRequest;

  @NonNull
  public final RecyclerView rvDocuments;

  /**
   * The appcompat Toolbar type, so the layout must use that class or a subclass for this ID.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * A MotionLayout found by ID. Transitions and progress are not touched here and are left to the
   * caller.
   */
  @NonNull
  public final MotionLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final TextView tvSignDocument;

  @NonNull
  public final TextView tvTitle;

  private AcceptRequestFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialCardView cardRequestTitle,
      @NonNull ConstraintLayout clRequestTitle, @NonNull Guideline collapsedTop,
      @NonNull MaterialCardView cvDateLabel, @NonNull MaterialCardView cvLabel,
      @NonNull MaterialCardView cvRequest, @NonNull ImageView ivAttention, @NonNull ImageView ivDate,
      @NonNull MaterialCardView mbAcceptRequest, @NonNull RecyclerView rvDocuments,
      @NonNull Toolbar toolbar, @NonNull MotionLayout toolbarMotionLayout, @NonNull TextView tvDate,
      @NonNull TextView tvDateLabel, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvSignCount, @NonNull TextView tvSignDocument, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cardRequestTitle = cardRequestTitle;
    this.clRequestTitle = clRequestTitle;
    this.collapsedTop = collapsedTop;
    this.cvDateLabel = cvDateLabel;
    this.cvLabel = cvLabel;
    this.cvRequest = cvRequest;
    this.ivAttention = ivAttention;
    this.ivDate = ivDate;
    this.mbAcceptRequest = mbAcceptRequest;
    this.rvDocuments = rvDocuments;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvSignCount = tvSignCount;
    this.tvSignDocument = tvSignDocument;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. Any layout_* sizing on the XML root is
    // ignored until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated CoordinatorLayout rather than parent.
    // bind relies on this, since it treats the argument as the layout root.
    View root = inflater.inflate(R.layout.accept_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check applies to freshly inflated layouts
    // as well as to roots passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static AcceptRequestFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Twenty lookups share the single id variable, and each overwrites it before searching. On the
    // first null, control leaves the block with id naming that view. For example, if only
    // tvSignCount is absent, the nineteen earlier lookups succeed, id equals R.id.tvSignCount, and
    // the holder is never constructed.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // ID is card_request_title while the field is cardRequestTitle. The missing-view message
      // reports the snake_case resource name.
      id = R.id.card_request_title;
      MaterialCardView cardRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardRequestTitle == null) {
        break missingId;
      }

      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      // ID collapsed_top maps to field collapsedTop in the same way.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.cvDateLabel;
      MaterialCardView cvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvDateLabel == null) {
        break missingId;
      }

      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.cvRequest;
      MaterialCardView cvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cvRequest == null) {
        break missingId;
      }

      id = R.id.ivAttention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.ivDate;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      // The generic lookup infers MaterialCardView from the declared local type. A view of another
      // class under this ID throws ClassCastException here rather than failing the null check.
      id = R.id.mbAcceptRequest;
      MaterialCardView mbAcceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (mbAcceptRequest == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSignCount;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.tvSignDocument;
      TextView tvSignDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDocument == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, after all twenty children were found. A root that is not a
      // CoordinatorLayout fails with ClassCastException.
      return new AcceptRequestFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          cardRequestTitle, clRequestTitle, collapsedTop, cvDateLabel, cvLabel, cvRequest,
          ivAttention, ivDate, mbAcceptRequest, rvDocuments, toolbar, toolbarMotionLayout, tvDate,
          tvDateLabel, tvLabel, tvName, tvSignCount, tvSignDocument, tvTitle);
    }
    // The resource name comes from the root's Resources. A missing tvTitle produces text ending in
    // id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
