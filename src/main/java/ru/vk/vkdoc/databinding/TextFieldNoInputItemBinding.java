/*
 * Binds the text_field_no_input_item layout: a ConstraintLayout root holding two TextViews,
 * tvComponentTitle and tvTextValue. inflate builds the tree and passes it to bind, which looks up
 * both children and throws if either is absent, so every returned binding holds non-null views.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class TextFieldNoInputItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvTextValue;

  private TextFieldNoInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvComponentTitle, @NonNull TextView tvTextValue) {
    this.rootView = rootView;
    this.tvComponentTitle = tvComponentTitle;
    this.tvTextValue = tvTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldNoInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldNoInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false during inflation and the root is added by hand afterwards,
    // so bind always receives the root view itself; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.text_field_no_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldNoInputItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID currently being checked, so on a break it names the missing view;
    // tvComponentTitle is checked first, so if both are missing only it is reported.
    missingId: {
      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = R.id.tvTextValue;
      TextView tvTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTextValue == null) {
        break missingId;
      }

      return new TextFieldNoInputItemBinding((ConstraintLayout) rootView, tvComponentTitle,
          tvTextValue);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
