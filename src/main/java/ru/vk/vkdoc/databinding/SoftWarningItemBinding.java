/*
 * Binds soft_warning_item, a layout whose root is itself a TextView. No child lookup is needed, so
 * the root and tvWarning are the same object. The inflate overloads inflate the view unattached,
 * optionally add it to the parent, then call bind.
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

public final class SoftWarningItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvWarning;

  private SoftWarningItemBinding(@NonNull TextView rootView, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftWarningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftWarningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.soft_warning_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftWarningItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null that reaches this @NonNull parameter fail with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a TextView. After it, both
    // constructor arguments refer to this one view.
    TextView tvWarning = (TextView) rootView;

    return new SoftWarningItemBinding((TextView) rootView, tvWarning);
  }
}
