/*
 * Binds the chat_date_separator layout, a ConstraintLayout root holding one TextView, dayTextView.
 * inflate creates the tree, attaches it only when asked, and passes it to bind. bind looks up the
 * single child by id and throws with its resource name if it is absent. Otherwise it wraps the
 * root and the child.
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

public final class ChatDateSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTextView;

  private ChatDateSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayTextView) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDateSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path that gives a detached separator with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDateSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the attach step under the flag below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.chat_date_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDateSeparatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.dayTextView;
      // The lookup searches beneath the root, so the TextView may sit at any depth under it.
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ChatDateSeparatorBinding((ConstraintLayout) rootView, dayTextView);
    }
    // Reached only when dayTextView is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
