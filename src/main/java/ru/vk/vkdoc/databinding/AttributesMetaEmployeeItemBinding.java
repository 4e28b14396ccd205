/*
 * Holds typed references to the list and title views of the attributes_meta_employee_item layout,
 * whose root is a ConstraintLayout. The inflate overloads inflate the layout and pass the root to
 * bind, and bind can also take a root that already exists. bind requires both children and throws
 * with the first missing id.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class AttributesMetaEmployeeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMetaEmployee;

  @NonNull
  public final TextView tvTitle;

  private AttributesMetaEmployeeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMetaEmployee, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvMetaEmployee = rvMetaEmployee;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributesMetaEmployeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesMetaEmployeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attributes_meta_employee_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributesMetaEmployeeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // rvMetaEmployee is searched first, so if both children are absent, the exception names
    // rvMetaEmployee; if only tvTitle is absent, id has moved on and names tvTitle.
    missingId: {
      id = R.id.rvMetaEmployee;
      RecyclerView rvMetaEmployee = ViewBindings.findChildViewById(rootView, id);
      if (rvMetaEmployee == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even after both
      // children were found.
      return new AttributesMetaEmployeeItemBinding((ConstraintLayout) rootView, rvMetaEmployee,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
