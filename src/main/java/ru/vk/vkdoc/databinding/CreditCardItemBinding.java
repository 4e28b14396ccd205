/*
 * Gives typed access to the credit_card_item layout, whose root is itself a TextInputLayout
 * wrapping one TextInputEditText. inflate builds the layout and passes the root to bind. bind
 * casts the root, finds the edit field beneath it, and throws a NullPointerException naming the id
 * if the field is absent.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.vk.vkdoc.R;

public final class CreditCardItemBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout tilTextValue;

  @NonNull
  public final TextInputEditText tvTextValue;

  private CreditCardItemBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout tilTextValue, @NonNull TextInputEditText tvTextValue) {
    this.rootView = rootView;
    this.tilTextValue = tilTextValue;
    this.tvTextValue = tvTextValue;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardItemBinding bind(@NonNull View rootView) {
    // The root view is itself the TextInputLayout, so tilTextValue and getRoot return the same
    // object. The cast runs before the lookup, so a root of another class throws
    // ClassCastException even when the edit field is present.
    TextInputLayout tilTextValue = (TextInputLayout) rootView;

    int id = R.id.tvTextValue;
    TextInputEditText tvTextValue = ViewBindings.findChildViewById(rootView, id);
    if (tvTextValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CreditCardItemBinding((TextInputLayout) rootView, tilTextValue, tvTextValue);
  }
}
