/*
 * Binds the views of the lna_detail_fragment layout to typed, non-null fields so a fragment can
 * reach them without repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up forty child views by id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names that id. The private constructor
 * runs only when every lookup has succeeded, so an instance always holds a complete set of views.
 * The root itself must be a CoordinatorLayout, because bind casts it before storing it for
 * getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class LnaDetailFragmentBinding implements ViewBinding {
  /**
   * The same object that bind received. It is kept private and exposed only through getRoot, so
   * there is no separate public field for the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor and never reassigned.
   * It is never null, because bind refuses to build an instance when the lookup fails.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final ConstraintLayout clEmptyDocument;

  @NonNull
  public final ConstraintLayout clPolicyTitle;

  @NonNull
  public final ConstraintLayout clRequestTitle;

  /**
   * Filled from the id spelled collapsed_top, the only field here whose name is not spelled
   * exactly like its id.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final MaterialCardView cvEmptyDocument;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final MaterialCardView cvLabelGoskey;

  @NonNull
  public final MaterialCardView cvLabelNoLNA;

  @NonNull
  public final MaterialCardView cvLabelNoUnep;

  @NonNull
  public final MaterialCardView cvLabelSignType;

  @NonNull
  public final MaterialCardView cvPolicy;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivEmptyDocument;

  @NonNull
  public final ImageView ivEventMore;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final NestedScrollView nsvDetails;

  /**
   * The three RoundableLayout fields use the app's own view class. The layout must declare these
   * ids with that class or a subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final RoundableLayout rlDocuments;

  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final RoundableLayout rlValidators;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as ConstraintLayout, so the view with this id only needs to be a ConstraintLayout or a
   * subclass of it. A view of any unrelated class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvEmptyDocument;

  @NonNull
  public final TextView tvEventMore;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelGoskey;

  @NonNull
  public final TextView tvLabelNoLNA;

  @NonNull
  public final TextView tvLabelNoUnep;

  @NonNull
  public final TextView tvLabelSignType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPolicyName;

  @NonNull
  public final TextView tvPolicyTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDocuments;

  /**
   * Called only from bind, after all forty views are found. The parameters follow field order.
   * Many of them share a type, such as the eleven TextViews, so swapping two arguments would still
   * compile and would silently bind the wrong views.
   */
  private LnaDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack, @NonNull ImageView btnOptions,
      @NonNull ConstraintLayout clEmptyDocument, @NonNull ConstraintLayout clPolicyTitle,
      @NonNull ConstraintLayout clRequestTitle, @NonNull Guideline collapsedTop,
      @NonNull MaterialCardView cvEmptyDocument, @NonNull MaterialCardView cvLabel,
      @NonNull MaterialCardView cvLabelGoskey, @NonNull MaterialCardView cvLabelNoLNA,
      @NonNull MaterialCardView cvLabelNoUnep, @NonNull MaterialCardView cvLabelSignType,
      @NonNull MaterialCardView cvPolicy, @NonNull MaterialCardView cvRequest,
      @NonNull ImageView ivDocument, @NonNull ImageView ivEmptyDocument,
      @NonNull ImageView ivEventMore, @NonNull ImageView ivInfo, @NonNull MaterialButton nextButton,
      @NonNull NestedScrollView nsvDetails, @NonNull RoundableLayout rlDocuments,
      @NonNull RoundableLayout rlEventType, @NonNull RoundableLayout rlValidators,
      @NonNull RecyclerView rvDocuments, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarMotionLayout,
      @NonNull TextView tvEmptyDocument, @NonNull TextView tvEventMore, @NonNull TextView tvLabel,
      @NonNull TextView tvLabelGoskey, @NonNull TextView tvLabelNoLNA,
      @NonNull TextView tvLabelNoUnep, @NonNull TextView tvLabelSignType, @NonNull TextView tvName,
      @NonNull TextView tvPolicyName, @NonNull TextView tvPolicyTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDocuments) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.btnOptions = btnOptions;
    this.clEmptyDocument = clEmptyDocument;
    this.clPolicyTitle = clPolicyTitle;
    this.clRequestTitle = clRequestTitle;
    this.collapsedTop = collapsedTop;
    this.cvEmptyDocument = cvEmptyDocument;
    this.cvLabel = cvLabel;
    this.cvLabelGoskey = cvLabelGoskey;
    this.cvLabelNoLNA = cvLabelNoLNA;
    this.cvLabelNoUnep = cvLabelNoUnep;
    this.cvLabelSignType = cvLabelSignType;
    this.cvPolicy = cvPolicy;
    this.cvRequest = cvRequest;
    this.ivDocument = ivDocument;
    this.ivEmptyDocument = ivEmptyDocument;
    this.ivEventMore = ivEventMore;
    this.ivInfo = ivInfo;
    this.nextButton = nextButton;
    this.nsvDetails = nsvDetails;
    this.rlDocuments = rlDocuments;
    this.rlEventType = rlEventType;
    this.rlValidators = rlValidators;
    this.rvDocuments = rvDocuments;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvEmptyDocument = tvEmptyDocument;
    this.tvEventMore = tvEventMore;
    this.tvLabel = tvLabel;
    this.tvLabelGoskey = tvLabelGoskey;
    this.tvLabelNoLNA = tvLabelNoLNA;
    this.tvLabelNoUnep = tvLabelNoUnep;
    this.tvLabelSignType = tvLabelSignType;
    this.tvName = tvName;
    this.tvPolicyName = tvPolicyName;
    this.tvPolicyTitle = tvPolicyTitle;
    this.tvTitle = tvTitle;
    this.tvTitleDocuments = tvTitleDocuments;
  }

  /**
   * The narrowed return type lets callers use CoordinatorLayout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static LnaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LnaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while using false lets the inflater build layout params that match the
    // parent's type while leaving the view detached. The root is attached by hand below only if
    // the caller asked for it.
    View root = inflater.inflate(R.layout.lna_detail_fragment, parent, false);
    // A true attachToParent needs a non-null parent. The root is appended as the parent's last
    // child before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach. If a required view is missing, the exception is
    // thrown while the root is already inside parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. All lookups search below rootView, and the cast to
   * CoordinatorLayout happens only after every one of them has succeeded.
   */
  @NonNull
  public static LnaDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still holding the id that just failed. The only way out
    // without a break is the return at the end. For example, if appbarLayout and btnBack are found
    // but btnOptions is not, id holds btnOptions's id, control jumps to the lines after the block,
    // and the message names btnOptions.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById returns a generic type, so the declared local type decides the cast. A
      // view with a matching id but an incompatible class throws ClassCastException here instead
      // of breaking out.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      ImageView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.clEmptyDocument;
      ConstraintLayout clEmptyDocument = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyDocument == null) {
        break missingId;
      }

      id = R.id.clPolicyTitle;
      ConstraintLayout clPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (clPolicyTitle == null) {
        break missingId;
      }

      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      // The id uses an underscore while the local and the field use camel case, so renaming the id
      // in the layout means editing this line and not the field.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.cvEmptyDocument;
      MaterialCardView cvEmptyDocument = ViewBindings.findChildViewById(rootView, id);
      if (cvEmptyDocument == null) {
        break missingId;
      }

      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.cvLabelGoskey;
      MaterialCardView cvLabelGoskey = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelGoskey == null) {
        break missingId;
      }

      id = R.id.cvLabelNoLNA;
      MaterialCardView cvLabelNoLNA = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelNoLNA == null) {
        break missingId;
      }

      id = R.id.cvLabelNoUnep;
      MaterialCardView cvLabelNoUnep = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelNoUnep == null) {
        break missingId;
      }

      id = R.id.cvLabelSignType;
      MaterialCardView cvLabelSignType = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelSignType == null) {
        break missingId;
      }

      id = R.id.cvPolicy;
      MaterialCardView cvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cvPolicy == null) {
        break missingId;
      }

      id = R.id.cvRequest;
      MaterialCardView cvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cvRequest == null) {
        break missingId;
      }

      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivEmptyDocument;
      ImageView ivEmptyDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDocument == null) {
        break missingId;
      }

      id = R.id.ivEventMore;
      ImageView ivEventMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEventMore == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nsvDetails;
      NestedScrollView nsvDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsvDetails == null) {
        break missingId;
      }

      id = R.id.rlDocuments;
      RoundableLayout rlDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rlDocuments == null) {
        break missingId;
      }

      id = R.id.rlEventType;
      RoundableLayout rlEventType = ViewBindings.findChildViewById(rootView, id);
      if (rlEventType == null) {
        break missingId;
      }

      id = R.id.rlValidators;
      RoundableLayout rlValidators = ViewBindings.findChildViewById(rootView, id);
      if (rlValidators == null) {
        break missingId;
      }

      // The RecyclerView is only looked up here. No adapter or layout manager is set, so the
      // caller must configure it after binding.
      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      id = R.id.tvEmptyDocument;
      TextView tvEmptyDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDocument == null) {
        break missingId;
      }

      id = R.id.tvEventMore;
      TextView tvEventMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEventMore == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelGoskey;
      TextView tvLabelGoskey = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGoskey == null) {
        break missingId;
      }

      id = R.id.tvLabelNoLNA;
      TextView tvLabelNoLNA = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNoLNA == null) {
        break missingId;
      }

      id = R.id.tvLabelNoUnep;
      TextView tvLabelNoUnep = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNoUnep == null) {
        break missingId;
      }

      id = R.id.tvLabelSignType;
      TextView tvLabelSignType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSignType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPolicyName;
      TextView tvPolicyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyName == null) {
        break missingId;
      }

      id = R.id.tvPolicyTitle;
      TextView tvPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all forty views exist under the root.
      id = R.id.tvTitleDocuments;
      TextView tvTitleDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDocuments == null) {
        break missingId;
      }

      // The cast is the final check on the root. The argument order must stay in step with the
      // constructor's parameter list.
      return new LnaDetailFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          btnOptions, clEmptyDocument, clPolicyTitle, clRequestTitle, collapsedTop,
          cvEmptyDocument, cvLabel, cvLabelGoskey, cvLabelNoLNA, cvLabelNoUnep, cvLabelSignType,
          cvPolicy, cvRequest, ivDocument, ivEmptyDocument, ivEventMore, ivInfo, nextButton,
          nsvDetails, rlDocuments, rlEventType, rlValidators, rvDocuments, swipeRefresh, toolbar,
          toolbarMotionLayout, tvEmptyDocument, tvEventMore, tvLabel, tvLabelGoskey, tvLabelNoLNA,
          tvLabelNoUnep, tvLabelSignType, tvName, tvPolicyName, tvPolicyTitle, tvTitle,
          tvTitleDocuments);
    }
    // Turns the numeric id into its full resource name in package:id/name form, so the message
    // shows a readable id. For the btnOptions case above, the message ends in id/btnOptions.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown from bind itself, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
