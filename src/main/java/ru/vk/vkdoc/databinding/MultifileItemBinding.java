/*
 * Binds a RoundableLayout item from the multifile_item layout to typed references for its delete
 * icon, two document images and a progress bar. inflate creates the view and hands it to bind,
 * which searches for the four children in order and throws on the first one it cannot find.
 * rlEventType is not a separate child. It is the root itself, so getRoot and rlEventType return
 * the same object.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class MultifileItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivDocumentDocs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundableLayout rlEventType;

  private MultifileItemBinding(@NonNull RoundableLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDocument, @NonNull ImageView ivDocumentDocs,
      @NonNull ProgressBar progressBar, @NonNull RoundableLayout rlEventType) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDocument = ivDocument;
    this.ivDocumentDocs = ivDocumentDocs;
    this.progressBar = progressBar;
    this.rlEventType = rlEventType;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultifileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultifileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item rather than the parent, so bind gets the
    // RoundableLayout itself even when attachToParent is true.
    View root = inflater.inflate(R.layout.multifile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultifileItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // id is updated before every lookup, so a break carries the id of the first child that was not
    // found.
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

      id = R.id.ivDocumentDocs;
      ImageView ivDocumentDocs = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentDocs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, because the child lookup only looks
      // below rootView and could never match the root's own id. This field therefore aliases
      // rootView.
      RoundableLayout rlEventType = (RoundableLayout) rootView;

      // The same unchecked cast appears twice. A root of any other type fails with
      // ClassCastException before any instance is built.
      return new MultifileItemBinding((RoundableLayout) rootView, ivDelete, ivDocument,
          ivDocumentDocs, progressBar, rlEventType);
    }
    // The message carries the resource name of the last id assigned, which is the first child that
    // failed, for example ivDocumentDocs when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
