/*
 * Holds typed references to the twelve views of the document_upload_meta_item layout under a
 * LinearLayout root. Every instance is built by bind, either directly for an existing view tree or
 * through the inflate overloads, which inflate the layout first. bind resolves each descendant by
 * id in a fixed order and stops at the first one absent, throwing with its resource name, so a
 * returned binding always has all fields set. Fields are final, so one binding stays tied to one
 * view tree.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class DocumentUploadMetaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivPreviewDocument;

  @NonNull
  public final ImageView ivRequiredDot;

  /**
   * The lookup in bind is generic and the cast happens on assignment, so a view of another type
   * under this id fails there with ClassCastException.
   */
  @NonNull
  public final ProgressBar prDocument;

  /**
   * Here rlEventType is a descendant found by id, so it is a separate view from getRoot().
   */
  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final RoundableLayout rlProgressDocument;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvDocDescription;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvRecognizeEnabled;

  private DocumentUploadMetaItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDocument,
      @NonNull ImageView ivPreviewDocument, @NonNull ImageView ivRequiredDot,
      @NonNull ProgressBar prDocument, @NonNull RoundableLayout rlEventType,
      @NonNull RoundableLayout rlProgressDocument, @NonNull TextView tvComponentTitle,
      @NonNull TextView tvDocDescription, @NonNull TextView tvDocName, @NonNull TextView tvErrorText,
      @NonNull TextView tvRecognizeEnabled) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDocument = ivDocument;
    this.ivPreviewDocument = ivPreviewDocument;
    this.ivRequiredDot = ivRequiredDot;
    this.prDocument = prDocument;
    this.rlEventType = rlEventType;
    this.rlProgressDocument = rlProgressDocument;
    this.tvComponentTitle = tvComponentTitle;
    this.tvDocDescription = tvDocDescription;
    this.tvDocName = tvDocName;
    this.tvErrorText = tvErrorText;
    this.tvRecognizeEnabled = tvRecognizeEnabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadMetaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // the view is added to a container by other code.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadMetaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout root itself, which bind casts. When
    // attachToParent is true, addView attaches it afterwards, and a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.document_upload_meta_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadMetaItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // Twelve lookups run in declaration order. For example, if both prDocument and tvErrorText are
    // absent, the exception names prDocument, the fifth lookup, because the block ends there.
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

      id = R.id.ivPreviewDocument;
      ImageView ivPreviewDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewDocument == null) {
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

      id = R.id.rlEventType;
      RoundableLayout rlEventType = ViewBindings.findChildViewById(rootView, id);
      if (rlEventType == null) {
        break missingId;
      }

      id = R.id.rlProgressDocument;
      RoundableLayout rlProgressDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressDocument == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = R.id.tvDocDescription;
      TextView tvDocDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDocDescription == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvRecognizeEnabled;
      TextView tvRecognizeEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognizeEnabled == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout therefore
      // passes every id check and then fails with ClassCastException.
      return new DocumentUploadMetaItemBinding((LinearLayout) rootView, ivDelete, ivDocument,
          ivPreviewDocument, ivRequiredDot, prDocument, rlEventType, rlProgressDocument,
          tvComponentTitle, tvDocDescription, tvDocName, tvErrorText, tvRecognizeEnabled);
    }
    // id is the id of the failing lookup, turned into its resource name for the exception message.
    // The method never returns normally on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
