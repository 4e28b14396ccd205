/*
 * Binds the document_meta_upload_item layout, whose root is a RoundableLayout, to nine typed
 * views: three ImageViews, a ProgressBar, three RoundableLayouts and two TextViews. One of those
 * fields, rlEventType, is the root itself rather than a looked-up child. inflate builds the tree
 * and passes the root to bind. bind resolves the eight real children by id and throws on the first
 * one it cannot find.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class DocumentMetaUploadItemBinding implements ViewBinding {
  /**
   * getRoot returns this object, and rlEventType holds the same reference, so changes made through
   * either affect one view.
   */
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivRequiredDot;

  /**
   * A plain ProgressBar found by id. This class never sets its progress or visibility.
   */
  @NonNull
  public final ProgressBar prDocument;

  /**
   * rlDocument and rlProgressDocument are looked up by id, unlike rlEventType, which is taken from
   * the root.
   */
  @NonNull
  public final RoundableLayout rlDocument;

  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final RoundableLayout rlProgressDocument;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private DocumentMetaUploadItemBinding(@NonNull RoundableLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDocument,
      @NonNull ImageView ivRequiredDot, @NonNull ProgressBar prDocument,
      @NonNull RoundableLayout rlDocument, @NonNull RoundableLayout rlEventType,
      @NonNull RoundableLayout rlProgressDocument, @NonNull TextView tvDescription,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDocument = ivDocument;
    this.ivRequiredDot = ivRequiredDot;
    this.prDocument = prDocument;
    this.rlDocument = rlDocument;
    this.rlEventType = rlEventType;
    this.rlProgressDocument = rlProgressDocument;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentMetaUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentMetaUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the RoundableLayout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.document_meta_upload_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentMetaUploadItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Only eight ids are checked. The break targets stop at the first null in field order,
    // skipping rlEventType.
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

      id = R.id.prDocument;
      ProgressBar prDocument = ViewBindings.findChildViewById(rootView, id);
      if (prDocument == null) {
        break missingId;
      }

      id = R.id.rlDocument;
      RoundableLayout rlDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlDocument == null) {
        break missingId;
      }

      // The root is used directly instead of a lookup, because findChildViewById never returns
      // rootView itself. rlEventType therefore can never be reported missing, and the cast throws
      // ClassCastException if the root is not a RoundableLayout.
      RoundableLayout rlEventType = (RoundableLayout) rootView;

      id = R.id.rlProgressDocument;
      RoundableLayout rlProgressDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressDocument == null) {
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

      // Reached only after all eight lookups passed. The root is passed twice, as rootView and
      // again as rlEventType.
      return new DocumentMetaUploadItemBinding((RoundableLayout) rootView, ivDelete, ivDocument,
          ivRequiredDot, prDocument, rlDocument, rlEventType, rlProgressDocument, tvDescription,
          tvName);
    }
    // Example: with ivDelete through rlDocument found but rlProgressDocument absent, id is
    // R.id.rlProgressDocument, because the rlEventType step assigns no id in between.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
