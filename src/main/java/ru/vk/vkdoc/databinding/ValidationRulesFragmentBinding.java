// Binds the validation_rules_fragment layout (written in the shape of the generated view bindings beside it).
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

/**
 * Holds the root ConstraintLayout plus three child views that bind finds by ID; the private
 * constructor runs only after all three are found, so the fields are never null.
 */
public final class ValidationRulesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView validationRulesHint;

  private ValidationRulesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerView, @NonNull TextView validationRulesHint) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.validationRulesHint = validationRulesHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValidationRulesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidationRulesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind needs; the
    // parent, if any, only supplies LayoutParams unless attachToParent adds the view, and then it
    // must not be null.
    View root = inflater.inflate(R.layout.validation_rules_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidationRulesFragmentBinding bind(@NonNull View rootView) {
    // Remembers which ID is being looked up so a failure can name it.
    int id;
    // Lookups stop at the first missing view and jump to the throw; for example, with recyclerView
    // absent, validationRulesHint is never looked up and recyclerView is reported.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.validationRulesHint;
      TextView validationRulesHint = ViewBindings.findChildViewById(rootView, id);
      if (validationRulesHint == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ValidationRulesFragmentBinding((ConstraintLayout) rootView, ivDelete, recyclerView, validationRulesHint);
    }
    // Converts the recorded ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
