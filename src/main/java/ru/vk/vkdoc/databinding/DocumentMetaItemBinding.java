/*
 * Wraps the document_meta_item layout, rooted at a ConstraintLayout, as nine typed descendants:
 * two ImageViews, two RoundableLayouts, a RecyclerView and four TextViews. The inflate overloads
 * produce the tree and delegate to bind. bind fetches each view by id in field order and aborts
 * with the first missing id, so the final fields are always non-null once construction succeeds.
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

public final class DocumentMetaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivDocumentMore;

  /**
   * rlAddMoreDoc and rlEventType share the RoundableLayout type and differ only by id.
   */
  @NonNull
  public final RoundableLayout rlAddMoreDoc;

  /**
   * Here rlEventType is a descendant found by id. In DocumentMetaUploadItemBinding the same name
   * refers to the root itself.
   */
  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final TextView tvDocDescription;

  @NonNull
  public final TextView tvDocMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order in bind must match these parameters. The two ImageViews, two
   * RoundableLayouts and four TextViews could be swapped without a compile error.
   */
  private DocumentMetaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDocument, @NonNull ImageView ivDocumentMore,
      @NonNull RoundableLayout rlAddMoreDoc, @NonNull RoundableLayout rlEventType,
      @NonNull RecyclerView rvDocument, @NonNull TextView tvDocDescription,
      @NonNull TextView tvDocMore, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.ivDocumentMore = ivDocumentMore;
    this.rlAddMoreDoc = rlAddMoreDoc;
    this.rlEventType = rlEventType;
    this.rvDocument = rvDocument;
    this.tvDocDescription = tvDocDescription;
    this.tvDocMore = tvDocMore;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentMetaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentMetaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind searches and
    // casts. With true the call would return parent instead.
    View root = inflater.inflate(R.layout.document_meta_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentMetaItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Nine checks in field order. findChildViewById searches below rootView and not rootView
    // itself, so every id here must belong to a descendant.
    missingId: {
      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivDocumentMore;
      ImageView ivDocumentMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentMore == null) {
        break missingId;
      }

      id = R.id.rlAddMoreDoc;
      RoundableLayout rlAddMoreDoc = ViewBindings.findChildViewById(rootView, id);
      if (rlAddMoreDoc == null) {
        break missingId;
      }

      id = R.id.rlEventType;
      RoundableLayout rlEventType = ViewBindings.findChildViewById(rootView, id);
      if (rlEventType == null) {
        break missingId;
      }

      // The RecyclerView is only located here. Its adapter and layout manager are not set by this
      // class.
      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.tvDocDescription;
      TextView tvDocDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDocDescription == null) {
        break missingId;
      }

      id = R.id.tvDocMore;
      TextView tvDocMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDocMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all nine views are found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new DocumentMetaItemBinding((ConstraintLayout) rootView, ivDocument, ivDocumentMore,
          rlAddMoreDoc, rlEventType, rvDocument, tvDocDescription, tvDocMore, tvName, tvTitle);
    }
    // Example: if only tvName and tvTitle are absent, the loop stops at tvName, and the message
    // names tvName alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
