/*
 * Binds the select_reason_item layout: a ConstraintLayout root with the ivInfo and ivRequiredDot
 * images, the RoundableLayout rlValidators, a TextInputLayout with its TextInputEditText, and two
 * text views. inflate builds the tree and hands it to bind. bind checks seven ids in declaration
 * order and stops at the first one missing, throwing a NullPointerException that names it. The
 * holder it returns has only final, non-null references.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class SelectReasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final RoundableLayout rlValidators;

  /**
   * tilTextValue and tvTextValue are looked up separately by their own ids. bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final TextInputLayout tilTextValue;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvRuleExplain;

  /**
   * Typed TextInputEditText despite the tv prefix, so a plain TextView under this id fails bind
   * with ClassCastException.
   */
  @NonNull
  public final TextInputEditText tvTextValue;

  private SelectReasonItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInfo,
      @NonNull ImageView ivRequiredDot, @NonNull RoundableLayout rlValidators,
      @NonNull TextInputLayout tilTextValue, @NonNull TextView tvComponentTitle,
      @NonNull TextView tvRuleExplain, @NonNull TextInputEditText tvTextValue) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.ivRequiredDot = ivRequiredDot;
    this.rlValidators = rlValidators;
    this.tilTextValue = tilTextValue;
    this.tvComponentTitle = tvComponentTitle;
    this.tvRuleExplain = tvRuleExplain;
    this.tvTextValue = tvTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters to the inflated root. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectReasonItemBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.rlValidators;
      // Found by searching below the root, so this RoundableLayout must be a descendant and cannot
      // be the root itself.
      RoundableLayout rlValidators = ViewBindings.findChildViewById(rootView, id);
      if (rlValidators == null) {
        break missingId;
      }

      id = R.id.tilTextValue;
      TextInputLayout tilTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tilTextValue == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = R.id.tvRuleExplain;
      TextView tvRuleExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleExplain == null) {
        break missingId;
      }

      id = R.id.tvTextValue;
      TextInputEditText tvTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTextValue == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new SelectReasonItemBinding((ConstraintLayout) rootView, ivInfo, ivRequiredDot,
          rlValidators, tilTextValue, tvComponentTitle, tvRuleExplain, tvTextValue);
    }
    // With both ivInfo and tvTextValue missing, the message names ivInfo, the first id in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
