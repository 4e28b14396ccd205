/*
 * Binds the text_notification_item layout, whose only required child is tvMainText inside a
 * ConstraintLayout root. Both inflate overloads funnel into bind, the single place that resolves
 * the child and calls the private constructor.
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

public final class TextNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMainText;

  private TextNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMainText) {
    this.rootView = rootView;
    this.tvMainText = tvMainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation; it receives the root
    // solely through the addView call below.
    View root = inflater.inflate(R.layout.text_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, this block exits either by returning the binding or by falling through
    // to the throw with id set to tvMainText.
    missingId: {
      id = R.id.tvMainText;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even though tvMainText was found.
      return new TextNotificationItemBinding((ConstraintLayout) rootView, tvMainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
