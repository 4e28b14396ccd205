/*
 * Gives typed access to the views of the attributes_meta_file_item layout, so callers skip
 * repeated id lookups. An instance comes from inflate, which builds the layout and then hands it
 * to bind, or from bind on a view tree that already exists. bind looks up five children by id in a
 * fixed order and throws on the first one it cannot find. All fields are final, so one instance
 * stays tied to one view tree.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class AttributesMetaFileItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final FrameLayout ivDocumentSkeleton;

  @NonNull
  public final RoundableLayout rlDocument;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private AttributesMetaFileItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivDocument, @NonNull FrameLayout ivDocumentSkeleton,
      @NonNull RoundableLayout rlDocument, @NonNull TextView tvDescription,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.ivDocumentSkeleton = ivDocumentSkeleton;
    this.rlDocument = rlDocument;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML's root layout params are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static AttributesMetaFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesMetaFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and lets the parent only supply layout params; attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.attributes_meta_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assumes the given view is the layout's root, since every lookup searches beneath it.
   */
  @NonNull
  public static AttributesMetaFileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivDocumentSkeleton;
      FrameLayout ivDocumentSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentSkeleton == null) {
        break missingId;
      }

      id = R.id.rlDocument;
      RoundableLayout rlDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlDocument == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new AttributesMetaFileItemBinding((MaterialCardView) rootView, ivDocument,
          ivDocumentSkeleton, rlDocument, tvDescription, tvName);
    }
    // id still holds the lookup that failed, so the message names the exact view; for example, if
    // only tvName is absent, the four earlier lookups pass and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
