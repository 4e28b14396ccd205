/*
 * Wraps the company_item layout, a card whose root is a MaterialCardView, in an object that holds
 * a typed reference to each view the layout needs. Callers either inflate the layout through
 * inflate, which then calls bind, or pass an already inflated view straight to bind. bind looks up
 * every required child by ID in a fixed order and uses the private constructor only when all of
 * them are found. If any child is missing it throws at once, so a returned binding never holds a
 * null view.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

/**
 * All fields are final and set once by the private constructor, so instances come only from bind
 * or inflate and never change which views they point to.
 */
public final class CompanyItemBinding implements ViewBinding {
  /**
   * The very same object as companyContainer, because bind passes the root view for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Taken by casting the root rather than by an ID lookup, since findChildViewById searches only
   * the root's descendants and would never match the root itself.
   */
  @NonNull
  public final MaterialCardView companyContainer;

  @NonNull
  public final MaterialCardView companyContainerConstraint;

  @NonNull
  public final LinearLayout cvBadge;

  @NonNull
  public final RoundableLayout cvCompanyLogo;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvCompanyDescription;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTextAvatar;

  /**
   * Performs no checks of its own; bind has already confirmed every argument is non-null before it
   * gets here.
   */
  private CompanyItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView companyContainer,
      @NonNull MaterialCardView companyContainerConstraint, @NonNull LinearLayout cvBadge,
      @NonNull RoundableLayout cvCompanyLogo, @NonNull ImageView ivAttention,
      @NonNull ImageView ivCompany, @NonNull ImageView ivSelected,
      @NonNull TextView tvCompanyDescription, @NonNull TextView tvCompanyName,
      @NonNull TextView tvError, @NonNull TextView tvLabel, @NonNull TextView tvTextAvatar) {
    this.rootView = rootView;
    this.companyContainer = companyContainer;
    this.companyContainerConstraint = companyContainerConstraint;
    this.cvBadge = cvBadge;
    this.cvCompanyLogo = cvCompanyLogo;
    this.ivAttention = ivAttention;
    this.ivCompany = ivCompany;
    this.ivSelected = ivSelected;
    this.tvCompanyDescription = tvCompanyDescription;
    this.tvCompanyName = tvCompanyName;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
    this.tvTextAvatar = tvTextAvatar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the parent only supplies
    // layout params here and the view is added by hand below.
    View root = inflater.inflate(R.layout.company_item, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException before any missing-child check.
    MaterialCardView companyContainer_ = (MaterialCardView) rootView;

    // Always holds the ID of the lookup just tried, so that after a break it names the view that
    // was missing.
    int id;
    // Any null lookup breaks out of this block and skips the return, so only the first missing
    // view in this order is reported. For example, if both cvBadge and tvError are absent, the
    // message names cvBadge.
    missingId: {
      id = R.id.companyContainerConstraint;
      MaterialCardView companyContainerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (companyContainerConstraint == null) {
        break missingId;
      }

      id = R.id.cvBadge;
      LinearLayout cvBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvBadge == null) {
        break missingId;
      }

      id = R.id.cvCompanyLogo;
      RoundableLayout cvCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvCompanyLogo == null) {
        break missingId;
      }

      id = R.id.ivAttention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.ivCompany;
      ImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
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

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTextAvatar;
      TextView tvTextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAvatar == null) {
        break missingId;
      }

      return new CompanyItemBinding((MaterialCardView) rootView, companyContainer_,
          companyContainerConstraint, cvBadge, cvCompanyLogo, ivAttention, ivCompany, ivSelected,
          tvCompanyDescription, tvCompanyName, tvError, tvLabel, tvTextAvatar);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
