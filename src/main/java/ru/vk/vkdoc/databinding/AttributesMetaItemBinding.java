/*
 * Binds the attributes_meta_item layout, a ConstraintLayout root holding a RecyclerView and a
 * title TextView. inflate creates the view tree and passes it to bind, which resolves both
 * children by id in order and throws naming the first missing one. The resulting object only holds
 * references, so adapter and text setup stay with the caller.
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

public final class AttributesMetaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvTitle;

  private AttributesMetaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTemplates, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTemplates = rvTemplates;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributesMetaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesMetaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for resolving layout params; attaching is a separate step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.attributes_meta_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributesMetaItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // rvTemplates is checked before tvTitle, so when both are missing the error names
      // rvTemplates.
      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout root; another root type throws
      // ClassCastException.
      return new AttributesMetaItemBinding((ConstraintLayout) rootView, rvTemplates, tvTitle);
    }
    // getResourceName turns the failing numeric id into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
