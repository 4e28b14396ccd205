/*
 * Holds typed references to the views of the create_request_fragment layout, so callers can reach
 * them without their own id lookups. A caller gets an instance either from inflate, which builds
 * the view tree from that layout and hands its root to bind, or by calling bind on a tree it
 * already has. bind looks up 41 child views by id beneath the root, then casts the root to
 * CoordinatorLayout. The private constructor only stores what bind found. An instance therefore
 * exists only when every view was found; the first missing one aborts with a NullPointerException
 * that names it.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

/**
 * Instances never change once built: every field is final and set once from the values bind found.
 * bind is the only caller of the private constructor, so a held binding never has a null view
 * field.
 */
public final class CreateRequestFragmentBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot. It is the same view object passed to bind, typed
   * as CoordinatorLayout, and every public field refers to a view beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clRequestTitle;

  /**
   * Found under the resource id collapsed_top, not a camelCase id like its neighbours, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final MaterialCardView companyContainer;

  @NonNull
  public final ConstraintLayout companyContainerConstraint;

  @NonNull
  public final RoundableLayout cvCompanyLogo;

  @NonNull
  public final MaterialCardView cvData;

  @NonNull
  public final MaterialCardView cvDocuments;

  @NonNull
  public final MaterialCardView cvLinkedEvents;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final ConstraintLayout eventTypeConstraint;

  @NonNull
  public final MaterialCardView eventTypeContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivDropdown;

  /**
   * This class attaches no listeners to this button or to mbCancelRequest.
   */
  @NonNull
  public final MaterialButton mbAcceptRequest;

  @NonNull
  public final MaterialButton mbCancelRequest;

  @NonNull
  public final MaterialCardView mcvButtonsContainer;

  @NonNull
  public final RoundableLayout rlEventTypes;

  /**
   * Both role lists are only located here; nothing in this class sets an adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView rvOptionalRoles;

  @NonNull
  public final RecyclerView rvRequiredRoles;

  /**
   * Typed as the AppCompat Toolbar, not android.widget.Toolbar, so the layout element with this id
   * must be the androidx.appcompat class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Held as MotionLayout so callers can drive it directly; this class never touches its state or
   * progress.
   */
  @NonNull
  public final MotionLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvAdditionalDropdown;

  @NonNull
  public final TextView tvAdditionalTitle;

  @NonNull
  public final TextView tvCompanyAvatar;

  @NonNull
  public final TextView tvCompanyDescription;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyRole;

  @NonNull
  public final TextView tvCreateAttention;

  @NonNull
  public final TextView tvDataList;

  @NonNull
  public final TextView tvDocList;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvEventTypeLabel;

  @NonNull
  public final TextView tvLinkedEventsTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores its arguments without checks of its own; the non-null guarantee comes from bind, which
   * rejects every null before calling this.
   */
  private CreateRequestFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clRequestTitle, @NonNull Guideline collapsedTop,
      @NonNull MaterialCardView companyContainer,
      @NonNull ConstraintLayout companyContainerConstraint,
      @NonNull RoundableLayout cvCompanyLogo, @NonNull MaterialCardView cvData,
      @NonNull MaterialCardView cvDocuments, @NonNull MaterialCardView cvLinkedEvents,
      @NonNull MaterialCardView cvRequest, @NonNull View dividerBottom, @NonNull View dividerMiddle,
      @NonNull ConstraintLayout eventTypeConstraint, @NonNull MaterialCardView eventTypeContainer,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrow2, @NonNull ImageView ivCompany,
      @NonNull ImageView ivDropdown, @NonNull MaterialButton mbAcceptRequest,
      @NonNull MaterialButton mbCancelRequest, @NonNull MaterialCardView mcvButtonsContainer,
      @NonNull RoundableLayout rlEventTypes, @NonNull RecyclerView rvOptionalRoles,
      @NonNull RecyclerView rvRequiredRoles, @NonNull Toolbar toolbar,
      @NonNull MotionLayout toolbarMotionLayout, @NonNull TextView tvAdditionalDropdown,
      @NonNull TextView tvAdditionalTitle, @NonNull TextView tvCompanyAvatar,
      @NonNull TextView tvCompanyDescription, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanyRole, @NonNull TextView tvCreateAttention,
      @NonNull TextView tvDataList, @NonNull TextView tvDocList, @NonNull TextView tvEventType,
      @NonNull TextView tvEventTypeLabel, @NonNull TextView tvLinkedEventsTitle,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.clRequestTitle = clRequestTitle;
    this.collapsedTop = collapsedTop;
    this.companyContainer = companyContainer;
    this.companyContainerConstraint = companyContainerConstraint;
    this.cvCompanyLogo = cvCompanyLogo;
    this.cvData = cvData;
    this.cvDocuments = cvDocuments;
    this.cvLinkedEvents = cvLinkedEvents;
    this.cvRequest = cvRequest;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.eventTypeConstraint = eventTypeConstraint;
    this.eventTypeContainer = eventTypeContainer;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivCompany = ivCompany;
    this.ivDropdown = ivDropdown;
    this.mbAcceptRequest = mbAcceptRequest;
    this.mbCancelRequest = mbCancelRequest;
    this.mcvButtonsContainer = mcvButtonsContainer;
    this.rlEventTypes = rlEventTypes;
    this.rvOptionalRoles = rvOptionalRoles;
    this.rvRequiredRoles = rvRequiredRoles;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvAdditionalDropdown = tvAdditionalDropdown;
    this.tvAdditionalTitle = tvAdditionalTitle;
    this.tvCompanyAvatar = tvCompanyAvatar;
    this.tvCompanyDescription = tvCompanyDescription;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyRole = tvCompanyRole;
    this.tvCreateAttention = tvCreateAttention;
    this.tvDataList = tvDataList;
    this.tvDocList = tvDocList;
    this.tvEventType = tvEventType;
    this.tvEventTypeLabel = tvEventTypeLabel;
    this.tvLinkedEventsTitle = tvLinkedEventsTitle;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers can use
   * coordinator features without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the inflater creates no layout params for the root from a
   * container. Use the three-argument form when a parent is known and its params matter.
   */
  @NonNull
  public static CreateRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called on it
   * when attachToParent is true.
   */
  @NonNull
  public static CreateRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit the parent's
    // type, and passing false keeps it from attaching. With true, LayoutInflater would return the
    // parent instead of the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.create_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws here the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any already-built tree, for example one inflated elsewhere. rootView must be the
   * CoordinatorLayout at the top of this layout, since the final step casts it and any other class
   * throws ClassCastException.
   */
  @NonNull
  public static CreateRequestFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed check breaks out of this labeled block to the throw below and skips the
    // remaining lookups; only reaching the return inside the block produces a binding. The checks
    // run in field order, so when several views are absent only the first in that order is
    // reported.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none of them has the id. Its result is generic, so this assignment casts it to
      // the declared type. If the layout's element with this id is some other class, this line
      // throws ClassCastException instead of taking the null path.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      // A Guideline draws nothing but is still required; removing it from the layout makes bind
      // throw.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.companyContainer;
      MaterialCardView companyContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyContainer == null) {
        break missingId;
      }

      id = R.id.companyContainerConstraint;
      ConstraintLayout companyContainerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (companyContainerConstraint == null) {
        break missingId;
      }

      id = R.id.cvCompanyLogo;
      RoundableLayout cvCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvCompanyLogo == null) {
        break missingId;
      }

      id = R.id.cvData;
      MaterialCardView cvData = ViewBindings.findChildViewById(rootView, id);
      if (cvData == null) {
        break missingId;
      }

      id = R.id.cvDocuments;
      MaterialCardView cvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (cvDocuments == null) {
        break missingId;
      }

      id = R.id.cvLinkedEvents;
      MaterialCardView cvLinkedEvents = ViewBindings.findChildViewById(rootView, id);
      if (cvLinkedEvents == null) {
        break missingId;
      }

      id = R.id.cvRequest;
      MaterialCardView cvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cvRequest == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      // Typed as plain View, so a view of any class with this id passes.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.eventTypeConstraint;
      ConstraintLayout eventTypeConstraint = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeConstraint == null) {
        break missingId;
      }

      id = R.id.eventTypeContainer;
      MaterialCardView eventTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivCompany;
      ImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.ivDropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.mbAcceptRequest;
      MaterialButton mbAcceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (mbAcceptRequest == null) {
        break missingId;
      }

      id = R.id.mbCancelRequest;
      MaterialButton mbCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (mbCancelRequest == null) {
        break missingId;
      }

      id = R.id.mcvButtonsContainer;
      MaterialCardView mcvButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcvButtonsContainer == null) {
        break missingId;
      }

      id = R.id.rlEventTypes;
      RoundableLayout rlEventTypes = ViewBindings.findChildViewById(rootView, id);
      if (rlEventTypes == null) {
        break missingId;
      }

      id = R.id.rvOptionalRoles;
      RecyclerView rvOptionalRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvOptionalRoles == null) {
        break missingId;
      }

      id = R.id.rvRequiredRoles;
      RecyclerView rvRequiredRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRequiredRoles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarMotionLayout;
      // Found like any other child; this class sets none of its scene or transitions.
      MotionLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotionLayout == null) {
        break missingId;
      }

      id = R.id.tvAdditionalDropdown;
      TextView tvAdditionalDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalDropdown == null) {
        break missingId;
      }

      id = R.id.tvAdditionalTitle;
      TextView tvAdditionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalTitle == null) {
        break missingId;
      }

      id = R.id.tvCompanyAvatar;
      TextView tvCompanyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAvatar == null) {
        break missingId;
      }

      id = R.id.tvCompanyDescription;
      TextView tvCompanyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDescription == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvCompanyRole;
      TextView tvCompanyRole = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyRole == null) {
        break missingId;
      }

      id = R.id.tvCreateAttention;
      TextView tvCreateAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAttention == null) {
        break missingId;
      }

      id = R.id.tvDataList;
      TextView tvDataList = ViewBindings.findChildViewById(rootView, id);
      if (tvDataList == null) {
        break missingId;
      }

      id = R.id.tvDocList;
      TextView tvDocList = ViewBindings.findChildViewById(rootView, id);
      if (tvDocList == null) {
        break missingId;
      }

      id = R.id.tvEventType;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tvEventTypeLabel;
      TextView tvEventTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvLinkedEventsTitle;
      TextView tvLinkedEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedEventsTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are positional, and many share a type: fourteen TextViews, seven
      // MaterialCardViews and five ImageViews. Swapping two of the same type still compiles but
      // binds each field to the other's view, so keep this order equal to the constructor's. The
      // root cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root class.
      return new CreateRequestFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack,
          clRequestTitle, collapsedTop, companyContainer, companyContainerConstraint, cvCompanyLogo,
          cvData, cvDocuments, cvLinkedEvents, cvRequest, dividerBottom, dividerMiddle,
          eventTypeConstraint, eventTypeContainer, ivArrow, ivArrow2, ivCompany, ivDropdown,
          mbAcceptRequest, mbCancelRequest, mcvButtonsContainer, rlEventTypes, rvOptionalRoles,
          rvRequiredRoles, toolbar, toolbarMotionLayout, tvAdditionalDropdown, tvAdditionalTitle,
          tvCompanyAvatar, tvCompanyDescription, tvCompanyName, tvCompanyRole, tvCreateAttention,
          tvDataList, tvDocList, tvEventType, tvEventTypeLabel, tvLinkedEventsTitle, tvName,
          tvTitle);
    }
    // Reached only through a break, with id set to the view that was not found. getResourceName
    // turns the integer into a name of the form package:id/entry. For example, a layout lacking
    // only tvTitle passes 40 checks, leaves id at R.id.tvTitle, and the message ends with
    // id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
