/*
 * Binds the meta_employee_item layout, whose root TextView is itself the only bound view. bind
 * does no id lookup: it rejects a null root, casts it, and stores the same object both as rootView
 * and as tvMetaEmployee.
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

public final class MetaEmployeeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMetaEmployee;

  private MetaEmployeeItemBinding(@NonNull TextView rootView, @NonNull TextView tvMetaEmployee) {
    this.rootView = rootView;
    this.tvMetaEmployee = tvMetaEmployee;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MetaEmployeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaEmployeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meta_employee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaEmployeeItemBinding bind(@NonNull View rootView) {
    // No lookup can fail here, so this explicit check is the only guard. A null root throws a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException. getRoot and tvMetaEmployee
    // therefore always return the same instance.
    TextView tvMetaEmployee = (TextView) rootView;
    return new MetaEmployeeItemBinding((TextView) rootView, tvMetaEmployee);
  }
}
