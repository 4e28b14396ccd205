/*
 * Holds typed references to the views of the document_upload_batch_item layout, whose root is a
 * ConstraintLayout. Creation always ends in bind: the inflate overloads inflate the layout and
 * pass its root there, and bind can also wrap a root inflated elsewhere. bind resolves eight child
 * views by id and constructs the instance only once all are found. It fails fast with the resource
 * name of the first one absent, so every public field is non-null for the object's lifetime.
 */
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
import ru.vk.vkdoc.views.RoundableLayout;

public final class DocumentUploadBatchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivRequiredDot;

  /**
   * Both rounded layouts in this binding are real descendants found by id, so neither is the same
   * object as getRoot().
   */
  @NonNull
  public final RoundableLayout rlDocument;

  @NonNull
  public final RoundableLayout rlEventType;

  /**
   * A nested list inside the item; this class only exposes it and sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private DocumentUploadBatchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDocument,
      @NonNull ImageView ivRequiredDot, @NonNull RoundableLayout rlDocument,
      @NonNull RoundableLayout rlEventType, @NonNull RecyclerView rvTemplates,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDocument = ivDocument;
    this.ivRequiredDot = ivRequiredDot;
    this.rlDocument = rlDocument;
    this.rlEventType = rlEventType;
    this.rvTemplates = rvTemplates;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadBatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadBatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the returned root is the item view itself and not the
    // parent that inflate returns when it attaches. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.document_upload_batch_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadBatchItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // The order of these lookups decides which id is reported. If both ivDelete and tvName are
    // absent, the message names ivDelete, because the block is left at the first miss.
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

      id = R.id.rlEventType;
      RoundableLayout rlEventType = ViewBindings.findChildViewById(rootView, id);
      if (rlEventType == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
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

      return new DocumentUploadBatchItemBinding((ConstraintLayout) rootView, ivDelete, ivDocument,
          ivRequiredDot, rlDocument, rlEventType, rvTemplates, tvDescription, tvName);
    }
    // id holds the last id tried, which is the missing one; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
