/*
 * Gives typed access to the views of the colleague_profile_fragment layout. Its CoordinatorLayout
 * root holds an app bar and toolbar, an image inside a card, several MaterialCardView containers
 * and thirteen TextViews, most of them value views with matching label views for profile, phone,
 * email, number and SNILS. Either inflate overload inflates the layout and calls bind, which
 * resolves twenty children in a fixed order. It reaches the private constructor only when all are
 * found. The root is exposed through getRoot, the children through public final fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class ColleagueProfileFragmentBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind; the twenty children are all looked up beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialCardView cvProfile;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final MaterialCardView phoneContainer;

  @NonNull
  public final MaterialCardView profileContainer;

  @NonNull
  public final MaterialCardView profileTopContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberLabel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneAdditional;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPhoneLabelAdditional;

  @NonNull
  public final TextView tvProfileDescription;

  @NonNull
  public final TextView tvProfileLabel;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvSNILS;

  @NonNull
  public final TextView tvSNILSLabel;

  /**
   * Private, so the only way to get an instance is bind, and only after all twenty lookups have
   * succeeded; arguments follow the same order as the lookups.
   */
  private ColleagueProfileFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MaterialCardView cvProfile,
      @NonNull ImageView ivProfile, @NonNull MaterialCardView phoneContainer,
      @NonNull MaterialCardView profileContainer, @NonNull MaterialCardView profileTopContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmail, @NonNull TextView tvEmailLabel,
      @NonNull TextView tvNumber, @NonNull TextView tvNumberLabel, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneAdditional, @NonNull TextView tvPhoneLabel,
      @NonNull TextView tvPhoneLabelAdditional, @NonNull TextView tvProfileDescription,
      @NonNull TextView tvProfileLabel, @NonNull TextView tvProfileName, @NonNull TextView tvSNILS,
      @NonNull TextView tvSNILSLabel) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cvProfile = cvProfile;
    this.ivProfile = ivProfile;
    this.phoneContainer = phoneContainer;
    this.profileContainer = profileContainer;
    this.profileTopContainer = profileTopContainer;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvNumber = tvNumber;
    this.tvNumberLabel = tvNumberLabel;
    this.tvPhone = tvPhone;
    this.tvPhoneAdditional = tvPhoneAdditional;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPhoneLabelAdditional = tvPhoneLabelAdditional;
    this.tvProfileDescription = tvProfileDescription;
    this.tvProfileLabel = tvProfileLabel;
    this.tvProfileName = tvProfileName;
    this.tvSNILS = tvSNILS;
    this.tvSNILSLabel = tvSNILSLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleagueProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no LayoutParams are built from the root's layout_ attributes and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind is given the layout's root; asked to attach, the
    // inflater would return the parent instead. When attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.colleague_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueProfileFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups follow the field order, appbarLayout first and tvSNILSLabel last. A layout missing
    // both tvEmail and tvSNILS therefore reports only tvEmail, since the block stops at the first
    // null.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cvProfile;
      // findChildViewById is generic, so this line casts to MaterialCardView; a view of another
      // class under cvProfile throws ClassCastException rather than the missing-view exception.
      MaterialCardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // phoneContainer, profileContainer and profileTopContainer share the MaterialCardView type
      // with cvProfile. Each is matched only by its own id, so swapped ids in the layout would
      // bind the wrong card without any error.
      id = R.id.phoneContainer;
      MaterialCardView phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.profileContainer;
      MaterialCardView profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profileTopContainer;
      MaterialCardView profileTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileTopContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      // Labels are required just like values: a layout that drops only tvEmailLabel still fails
      // here.
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberLabel;
      TextView tvNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The additional phone value and its label are separate required views, so the layout must
      // contain both even when there is no second phone to show.
      id = R.id.tvPhoneAdditional;
      TextView tvPhoneAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAdditional == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabelAdditional;
      TextView tvPhoneLabelAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabelAdditional == null) {
        break missingId;
      }

      id = R.id.tvProfileDescription;
      TextView tvProfileDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDescription == null) {
        break missingId;
      }

      id = R.id.tvProfileLabel;
      TextView tvProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLabel == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // Lookups compare ids exactly, so the layout's id must be tvSNILS with this capitalisation.
      id = R.id.tvSNILS;
      TextView tvSNILS = ViewBindings.findChildViewById(rootView, id);
      if (tvSNILS == null) {
        break missingId;
      }

      id = R.id.tvSNILSLabel;
      TextView tvSNILSLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSNILSLabel == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException
      // after all twenty lookups have already passed.
      return new ColleagueProfileFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          cvProfile, ivProfile, phoneContainer, profileContainer, profileTopContainer, toolbar,
          tvEmail, tvEmailLabel, tvNumber, tvNumberLabel, tvPhone, tvPhoneAdditional, tvPhoneLabel,
          tvPhoneLabelAdditional, tvProfileDescription, tvProfileLabel, tvProfileName, tvSNILS,
          tvSNILSLabel);
    }
    // Reached only through a break; id still holds the failing lookup, and getResourceName turns
    // it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
