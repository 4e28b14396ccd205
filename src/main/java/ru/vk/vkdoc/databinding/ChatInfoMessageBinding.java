/*
 * Binds R.layout.chat_info_message, whose ConstraintLayout root holds a single TextView exposed as
 * infoMessageTextView. inflate builds the view tree and delegates to bind, which either finds that
 * text view or throws.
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

public final class ChatInfoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoMessageTextView;

  private ChatInfoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoMessageTextView) {
    this.rootView = rootView;
    this.infoMessageTextView = infoMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only to get layout parameters. It is attached only when
    // asked, through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInfoMessageBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labeled block has a single exit. The break leads to the
    // exception that names infoMessageTextView's resource, and a root that is not a
    // ConstraintLayout fails at the cast instead.
    missingId: {
      id = R.id.infoMessageTextView;
      TextView infoMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageTextView == null) {
        break missingId;
      }

      return new ChatInfoMessageBinding((ConstraintLayout) rootView, infoMessageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
