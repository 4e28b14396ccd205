/*
 * Wraps one inflated text_feild_item layout and exposes its six child views as typed, non-null
 * fields, so callers do not need repeated findViewById calls. Both inflate overloads build the
 * view tree and pass it to bind. bind resolves every child by ID and is the only caller of the
 * private constructor. Calling bind directly suits a view tree that was inflated elsewhere. If any
 * child is absent, bind throws before an instance exists, so a returned binding always has every
 * field set.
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

public final class TextFeildItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; every public field refers to a view beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final TextInputLayout tilTextValue;

  @NonNull
  public final TextView tvComponentCounter;

  @NonNull
  public final TextView tvComponentSubTitle;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextInputEditText tvTextValue;

  private TextFeildItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRequiredDot,
      @NonNull TextInputLayout tilTextValue, @NonNull TextView tvComponentCounter,
      @NonNull TextView tvComponentSubTitle, @NonNull TextView tvComponentTitle,
      @NonNull TextInputEditText tvTextValue) {
    this.rootView = rootView;
    this.ivRequiredDot = ivRequiredDot;
    this.tilTextValue = tilTextValue;
    this.tvComponentCounter = tvComponentCounter;
    this.tvComponentSubTitle = tvComponentSubTitle;
    this.tvComponentTitle = tvComponentTitle;
    this.tvTextValue = tvTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFeildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFeildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false here, so parent is used only to build layout
    // params; attaching is done by hand below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.text_feild_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFeildItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the first
    // missing view; for example, with ivRequiredDot present and tilTextValue absent, the message
    // names tilTextValue.
    missingId: {
      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.tilTextValue;
      TextInputLayout tilTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tilTextValue == null) {
        break missingId;
      }

      id = R.id.tvComponentCounter;
      TextView tvComponentCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentCounter == null) {
        break missingId;
      }

      id = R.id.tvComponentSubTitle;
      TextView tvComponentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentSubTitle == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = R.id.tvTextValue;
      TextInputEditText tvTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTextValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TextFeildItemBinding((ConstraintLayout) rootView, ivRequiredDot, tilTextValue,
          tvComponentCounter, tvComponentSubTitle, tvComponentTitle, tvTextValue);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/tvTextValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
