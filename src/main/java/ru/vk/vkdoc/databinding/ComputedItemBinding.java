/*
 * Binds the computed_item layout, a ConstraintLayout row holding a title, an info icon, a
 * required-marker image, a validators container, a rule explanation text and a text input. Callers
 * obtain a binding by inflating the layout through inflate or by passing an existing view to bind.
 * bind resolves the seven children by ID in declaration order, and only when all are present does
 * it construct the binding. A missing child aborts with a NullPointerException carrying that
 * child's resource name, so consumers can use every field without null checks.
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

/**
 * Field values are fixed at construction, and the root is exposed only through getRoot.
 */
public final class ComputedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final RoundableLayout rlValidators;

  @NonNull
  public final TextInputLayout tilTextValue;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvRuleExplain;

  /**
   * Although named with a tv prefix, this field is typed TextInputEditText, so editing calls are
   * available on it directly.
   */
  @NonNull
  public final TextInputEditText tvTextValue;

  /**
   * Assigns the arguments as given; the non-null guarantee comes from bind, not from this
   * constructor.
   */
  private ComputedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInfo,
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
  public static ComputedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComputedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so attaching is done only by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.computed_item, parent, false);
    // With attachToParent true the parent must not be null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComputedItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it identifies the failed view for the
    // message.
    int id;
    // A labelled block acts as an early exit: any null result breaks out, skipping the
    // constructor. If both tilTextValue and tvTextValue are missing, only tilTextValue is
    // reported, because it is checked first.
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

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all children are found.
      return new ComputedItemBinding((ConstraintLayout) rootView, ivInfo, ivRequiredDot,
          rlValidators, tilTextValue, tvComponentTitle, tvRuleExplain, tvTextValue);
    }
    // Resolves the integer ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
