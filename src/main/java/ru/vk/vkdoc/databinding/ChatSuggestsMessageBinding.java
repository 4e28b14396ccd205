/*
 * Binds R.layout.chat_suggests_message, whose root view is itself the FlexboxLayout exposed as
 * suggestChipGroup. For that reason, bind performs no child lookups.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import ru.vk.vkdoc.R;

public final class ChatSuggestsMessageBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout suggestChipGroup;

  private ChatSuggestsMessageBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout suggestChipGroup) {
    this.rootView = rootView;
    this.suggestChipGroup = suggestChipGroup;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSuggestsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSuggestsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_suggests_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSuggestsMessageBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, a null root is rejected here with the message "rootView"
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // suggestChipGroup and the root are the same object, so children added through the field
    // appear directly under getRoot(). A root of any other type fails this cast.
    FlexboxLayout suggestChipGroup = (FlexboxLayout) rootView;

    return new ChatSuggestsMessageBinding((FlexboxLayout) rootView, suggestChipGroup);
  }
}
