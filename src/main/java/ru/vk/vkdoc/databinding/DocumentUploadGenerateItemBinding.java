/*
 * Gives typed access to the views of the document_upload_generate_item layout, whose root is a
 * RoundableLayout. The inflate overloads produce the view tree and pass its root to bind. bind
 * checks eight descendants by id, takes the ninth reference, rlEventType, straight from the root,
 * and then builds the immutable holder. Any missing descendant stops construction with an
 * exception naming that view, so a returned binding never has a null field.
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

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class DocumentUploadGenerateItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  /**
   * A Material card inside the item; the binding only holds it and sets none of its properties.
   */
  @NonNull
  public final MaterialCardView cvDocument;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivDocumentDocx;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final RoundableLayout rlDocument;

  /**
   * Refers to the root view itself, so getRoot() and this field return the same object, and
   * changes made through one show in the other.
   */
  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private DocumentUploadGenerateItemBinding(@NonNull RoundableLayout rootView,
      @NonNull MaterialCardView cvDocument, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDocument, @NonNull ImageView ivDocumentDocx,
      @NonNull ImageView ivRequiredDot, @NonNull RoundableLayout rlDocument,
      @NonNull RoundableLayout rlEventType, @NonNull TextView tvDescription,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvDocument = cvDocument;
    this.ivDelete = ivDelete;
    this.ivDocument = ivDocument;
    this.ivDocumentDocx = ivDocumentDocx;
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
  public static DocumentUploadGenerateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadGenerateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item's root, which bind needs. A true
    // attachToParent adds it to the parent afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.document_upload_generate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadGenerateItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.cvDocument;
      MaterialCardView cvDocument = ViewBindings.findChildViewById(rootView, id);
      if (cvDocument == null) {
        break missingId;
      }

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

      id = R.id.ivDocumentDocx;
      ImageView ivDocumentDocx = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentDocx == null) {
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

      // There is no id lookup for this entry, so id keeps the value R.id.rlDocument. This line can
      // fail only with ClassCastException when the root is not a RoundableLayout, never through
      // the missing-view path.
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

      // The root is cast a second time for the root field. Both casts apply to the same object, so
      // once the earlier one has succeeded, this one does too.
      return new DocumentUploadGenerateItemBinding((RoundableLayout) rootView, cvDocument, ivDelete,
          ivDocument, ivDocumentDocx, ivRequiredDot, rlDocument, rlEventType, tvDescription,
          tvName);
    }
    // Reached only through a break, so id is the first descendant not found. For example, a layout
    // lacking ivDocumentDocx reports that id even if tvName is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
