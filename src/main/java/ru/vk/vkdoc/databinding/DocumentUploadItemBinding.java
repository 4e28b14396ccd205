/*
 * Wraps the document_upload_item layout in a holder of typed view references with a
 * RoundableLayout root. The inflate overloads inflate the layout and pass the result to bind. bind
 * looks up six descendants by id, takes rlEventType from the root itself, and constructs the
 * holder only once all are present.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class DocumentUploadItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivRequiredDot;

  /**
   * Found by id as a descendant, so it is a different view from rlEventType even though both are
   * RoundableLayouts.
   */
  @NonNull
  public final RoundableLayout rlDocument;

  /**
   * Same object as the root view: bind fills it with a cast of the root, not with a lookup by id.
   */
  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private DocumentUploadItemBinding(@NonNull RoundableLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDocument, @NonNull ImageView ivRequiredDot,
      @NonNull RoundableLayout rlDocument, @NonNull RoundableLayout rlEventType,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDocument = ivDocument;
    this.ivRequiredDot = ivRequiredDot;
    this.rlDocument = rlDocument;
    this.rlEventType = rlEventType;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root that bind expects. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.document_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.rlDocument;
      RoundableLayout rlDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlDocument == null) {
        break missingId;
      }

      // Because nothing is looked up here, id stays R.id.rlDocument. A root of another type raises
      // ClassCastException instead of the missing-view exception.
      RoundableLayout rlEventType = (RoundableLayout) rootView;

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

      return new DocumentUploadItemBinding((RoundableLayout) rootView, ivDelete, ivDocument,
          ivRequiredDot, rlDocument, rlEventType, tvDescription, tvName);
    }
    // Runs only after a break, when id names the first descendant in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
