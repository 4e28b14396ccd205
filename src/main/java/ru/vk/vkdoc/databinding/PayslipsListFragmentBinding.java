// Binds the payslips_list_fragment layout (written in the shape of the generated view bindings beside it).
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import ru.vk.vkdoc.views.IndicatorRadioGroup;

import ru.vk.vkdoc.R;

/**
 * Holds the layout's root CoordinatorLayout and nine child views found by ID; because the
 * constructor is reached only after every lookup in bind succeeds, each public field is non-null.
 */
public final class PayslipsListFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clZeroScreen;

  @NonNull
  public final MaterialCardView cvZero;

  @NonNull
  public final IndicatorRadioGroup indicatorGroup;

  @NonNull
  public final ImageView ivZero;

  @NonNull
  public final NestedScrollView nsvRequests;

  @NonNull
  public final RecyclerView rvRequests;

  @NonNull
  public final MotionLayout toolbarMotionLayout;

  /**
   * Private, so instances come only from bind, directly or through inflate.
   */
  private PayslipsListFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull ImageView btnBack, @NonNull ConstraintLayout clZeroScreen, @NonNull MaterialCardView cvZero, @NonNull IndicatorRadioGroup indicatorGroup, @NonNull ImageView ivZero, @NonNull NestedScrollView nsvRequests, @NonNull RecyclerView rvRequests, @NonNull MotionLayout toolbarMotionLayout) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnBack = btnBack;
    this.clZeroScreen = clZeroScreen;
    this.cvZero = cvZero;
    this.indicatorGroup = indicatorGroup;
    this.ivZero = ivZero;
    this.nsvRequests = nsvRequests;
    this.rvRequests = rvRequests;
    this.toolbarMotionLayout = toolbarMotionLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayslipsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root in XML are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayslipsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent, which bind must receive; the parent is still used to build fitting LayoutParams. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.payslips_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayslipsListFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a failed lookup it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; the binding is
    // returned only when all nine views are found. Lookups run in a fixed order, so only the first
    // missing ID is reported.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById searches the views below rootView and returns null when none has this
      // ID.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clZeroScreen;
      ConstraintLayout clZeroScreen = ViewBindings.findChildViewById(rootView, id);
      if (clZeroScreen == null) {
        break missingId;
      }

      id = R.id.cvZero;
      MaterialCardView cvZero = ViewBindings.findChildViewById(rootView, id);
      if (cvZero == null) {
        break missingId;
      }

      id = R.id.indicatorGroup;
      IndicatorRadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.ivZero;
      ImageView ivZero = ViewBindings.findChildViewById(rootView, id);
      if (ivZero == null) {
        break missingId;
      }

      id = R.id.nsvRequests;
      NestedScrollView nsvRequests = ViewBindings.findChildViewById(rootView, id);
      if (nsvRequests == null) {
        break missingId;
      }

      id = R.id.rvRequests;
      RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvRequests == null) {
        break missingId;
      }

      id = R.id.toolbarMotionLayout;
      MotionLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMotionLayout == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new PayslipsListFragmentBinding((CoordinatorLayout) rootView, appbarLayout, btnBack, clZeroScreen, cvZero, indicatorGroup, ivZero, nsvRequests, rvRequests, toolbarMotionLayout);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
