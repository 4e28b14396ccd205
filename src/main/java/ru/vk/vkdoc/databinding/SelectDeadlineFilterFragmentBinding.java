/*
 * Binds the select_deadline_filter_fragment layout, whose root must be a CoordinatorLayout, to
 * eighteen required children. These include an app bar with a toolbar and a MotionLayout, paired
 * From and To input fields, and an accept button inside a card. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind can also be used alone on a
 * tree inflated elsewhere. It looks up each child by ID in alphabetical order of field name and
 * throws, naming the first missing ID, instead of returning a partial binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vk.vkdoc.R;

public final class SelectDeadlineFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  /**
   * Bound from R.id.collapsed_top, not an ID spelled like the field, so searching the layout for
   * collapsedTop will not find it.
   */
  @NonNull
  public final Guideline collapsedTop;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final ImageView ivRequiredDotTo;

  @NonNull
  public final MaterialButton mbAcceptRequest;

  @NonNull
  public final MaterialCardView mcvNextButtonContainer;

  @NonNull
  public final TextInputLayout tilTextValueFrom;

  @NonNull
  public final TextInputLayout tilTextValueTo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by ID anywhere under the root, like the other fields, so it is reachable directly even
   * if it sits inside appbarLayout.
   */
  @NonNull
  public final MotionLayout toolbarMotionLayout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvComponentTitleFrom;

  @NonNull
  public final TextView tvComponentTitleTo;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextInputEditText tvTextValueFrom;

  @NonNull
  public final TextInputEditText tvTextValueTo;

  /**
   * Nineteen positional arguments, several of the same type: the From/To pairs of TextInputLayout,
   * TextInputEditText and TextView could be swapped without a compile error. The only call passes
   * them in field order.
   */
  private SelectDeadlineFilterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack,
      @NonNull Guideline collapsedTop, @NonNull ImageView ivRequiredDot,
      @NonNull ImageView ivRequiredDotTo, @NonNull MaterialButton mbAcceptRequest,
      @NonNull MaterialCardView mcvNextButtonContainer, @NonNull TextInputLayout tilTextValueFrom,
      @NonNull TextInputLayout tilTextValueTo, @NonNull Toolbar toolbar,
      @NonNull MotionLayout toolbarMotionLayout, @NonNull TextView tvClear,
      @NonNull TextView tvComponentTitleFrom, @NonNull TextView tvComponentTitleTo,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvName,
      @NonNull TextInputEditText tvTextValueFrom, @NonNull TextInputEditText tvTextValueTo) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.collapsedTop = collapsedTop;
    this.ivRequiredDot = ivRequiredDot;
    this.ivRequiredDotTo = ivRequiredDotTo;
    this.mbAcceptRequest = mbAcceptRequest;
    this.mcvNextButtonContainer = mcvNextButtonContainer;
    this.tilTextValueFrom = tilTextValueFrom;
    this.tilTextValueTo = tilTextValueTo;
    this.toolbar = toolbar;
    this.toolbarMotionLayout = toolbarMotionLayout;
    this.tvClear = tvClear;
    this.tvComponentTitleFrom = tvComponentTitleFrom;
    this.tvComponentTitleTo = tvComponentTitleTo;
    this.tvDisclaimer = tvDisclaimer;
    this.tvName = tvName;
    this.tvTextValueFrom = tvTextValueFrom;
    this.tvTextValueTo = tvTextValueTo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeadlineFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDeadlineFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step so bind receives this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.select_deadline_filter_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before any view is
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeadlineFilterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before it searches, so when a lookup returns null and breaks out, id
    // still names the missing view. For example, if tilTextValueTo is absent, id is
    // R.id.tilTextValueTo, and the nine IDs after it, from toolbar to tvTextValueTo, are never
    // checked.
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

      // The only snake_case ID in this lookup; a Guideline is a layout helper view, but it must
      // still be present here like any other child.
      id = R.id.collapsed_top;
      Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTop == null) {
        break missingId;
      }

      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.ivRequiredDotTo;
      ImageView ivRequiredDotTo = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDotTo == null) {
        break missingId;
      }

      id = R.id.mbAcceptRequest;
      MaterialButton mbAcceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (mbAcceptRequest == null) {
        break missingId;
      }

      id = R.id.mcvNextButtonContainer;
      MaterialCardView mcvNextButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcvNextButtonContainer == null) {
        break missingId;
      }

      id = R.id.tilTextValueFrom;
      TextInputLayout tilTextValueFrom = ViewBindings.findChildViewById(rootView, id);
      if (tilTextValueFrom == null) {
        break missingId;
      }

      id = R.id.tilTextValueTo;
      TextInputLayout tilTextValueTo = ViewBindings.findChildViewById(rootView, id);
      if (tilTextValueTo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Searched separately from toolbar; if the layout drops either one, bind fails even when the
      // other exists.
      id = R.id.toolbarMotionLayout;
      MotionLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotionLayout == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvComponentTitleFrom;
      TextView tvComponentTitleFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitleFrom == null) {
        break missingId;
      }

      id = R.id.tvComponentTitleTo;
      TextView tvComponentTitleTo = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitleTo == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTextValueFrom;
      TextInputEditText tvTextValueFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTextValueFrom == null) {
        break missingId;
      }

      id = R.id.tvTextValueTo;
      TextInputEditText tvTextValueTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextValueTo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; casting the root throws ClassCastException
      // if the layout's top view is not a CoordinatorLayout.
      return new SelectDeadlineFilterFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          btnBack, collapsedTop, ivRequiredDot, ivRequiredDotTo, mbAcceptRequest,
          mcvNextButtonContainer, tilTextValueFrom, tilTextValueTo, toolbar, toolbarMotionLayout,
          tvClear, tvComponentTitleFrom, tvComponentTitleTo, tvDisclaimer, tvName, tvTextValueFrom,
          tvTextValueTo);
    }
    // Converts the numeric ID into a name of the form package:id/entry so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException; a caller fragment that binds an unexpected view tree will
    // crash unless it catches this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
