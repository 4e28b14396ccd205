/*
 * Binds the copy_instruction_item layout, whose root view is itself the single TextView, so bind
 * needs no child lookups and both fields refer to the same object.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.vk.vkdoc.R;

public final class CopyInstructionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvInstruction;

  private CopyInstructionItemBinding(@NonNull TextView rootView, @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.tvInstruction = tvInstruction;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyInstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyInstructionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.copy_instruction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyInstructionItemBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" rather than failing
    // later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root is the whole lookup; a root that is not a TextView throws
    // ClassCastException.
    TextView tvInstruction = (TextView) rootView;

    // The same view is passed twice, so getRoot and tvInstruction always return one identical
    // object.
    return new CopyInstructionItemBinding((TextView) rootView, tvInstruction);
  }
}
