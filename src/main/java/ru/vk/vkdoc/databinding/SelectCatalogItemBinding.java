/*
 * Gives typed access to the select_catalog_item layout, whose root must be a ConstraintLayout and
 * which needs four children. inflate creates the tree from that layout, may add it to a parent,
 * and then passes the root to bind. bind finds each child by ID and either returns a binding with
 * every field set or throws, naming the first ID it could not find.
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

public final class SelectCatalogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final TextInputLayout tilTextValue;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextInputEditText tvTextValue;

  private SelectCatalogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRequiredDot, @NonNull TextInputLayout tilTextValue,
      @NonNull TextView tvComponentTitle, @NonNull TextInputEditText tvTextValue) {
    this.rootView = rootView;
    this.ivRequiredDot = ivRequiredDot;
    this.tilTextValue = tilTextValue;
    this.tvComponentTitle = tvComponentTitle;
    this.tvTextValue = tvTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while not attaching gives the root layout params sized for that
    // container; the caller decides below whether it is actually added.
    View root = inflater.inflate(R.layout.select_catalog_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws before any binding is
    // made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCatalogItemBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order ivRequiredDot, tilTextValue, tvComponentTitle, tvTextValue,
    // and only the first absent one is reported. If both tilTextValue and tvTextValue are missing,
    // the message names tilTextValue alone, because the search stops there.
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

      // The root is cast, not checked; a tree whose root is some other ViewGroup fails here with
      // ClassCastException even when all four children exist.
      return new SelectCatalogItemBinding((ConstraintLayout) rootView, ivRequiredDot, tilTextValue,
          tvComponentTitle, tvTextValue);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry, so the
    // error says which view is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
