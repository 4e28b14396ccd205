/*
 * Binds one payslip entry, whose root is a RoundableLayout, to typed fields for a label card, a
 * navigation icon and two text views. The inflate overloads and bind share one path: inflate the
 * item layout, optionally attach it, then check and collect the four children before construction.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class PayslipItemBinding implements ViewBinding {
  /**
   * Typed as RoundableLayout, so getRoot returns that type; bind enforces it with a cast.
   */
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMonth;

  private PayslipItemBinding(@NonNull RoundableLayout rootView,
      @NonNull MaterialCardView cvLabel, @NonNull ImageView ivNavigate, @NonNull TextView tvLabel,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.cvLabel = cvLabel;
    this.ivNavigate = ivNavigate;
    this.tvLabel = tvLabel;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayslipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayslipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is never attached during inflation; passing parent only shapes its layout params.
    View root = inflater.inflate(R.layout.payslip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayslipItemBinding bind(@NonNull View rootView) {
    int id;
    // Four required children; the block is left early on the first missing one, with id recording
    // which one it was.
    missingId: {
      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.ivNavigate;
      ImageView ivNavigate = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigate == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound view is not a RoundableLayout, even if all four
      // children were found.
      return new PayslipItemBinding((RoundableLayout) rootView, cvLabel, ivNavigate, tvLabel,
          tvMonth);
    }
    // Example: with tvMonth absent, three lookups pass, id equals R.id.tvMonth, and that id's
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
