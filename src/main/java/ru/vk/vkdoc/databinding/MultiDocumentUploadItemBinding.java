/*
 * Turns a ConstraintLayout item from the multi_document_upload_item layout into one object that
 * holds typed references to its child views, so callers avoid repeated id lookups. Both inflate
 * overloads end in bind, and bind is the only way to build an instance. bind checks each required
 * child in a fixed order and either returns a fully filled holder or throws for the first child it
 * cannot find. After that the public fields never change, and getRoot returns the exact view that
 * bind was given.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class MultiDocumentUploadItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root is always the view passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final TextView tvComponentTitle;

  @NonNull
  public final TextView tvErrorTextView;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that every instance comes from bind, which has already null-checked every child it
   * passes here.
   */
  private MultiDocumentUploadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivDocument, @NonNull ImageView ivRequiredDot,
      @NonNull RoundableLayout rlEventType, @NonNull RecyclerView rvDocuments,
      @NonNull TextView tvComponentTitle, @NonNull TextView tvErrorTextView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivDocument = ivDocument;
    this.ivRequiredDot = ivRequiredDot;
    this.rlEventType = rlEventType;
    this.rvDocuments = rvDocuments;
    this.tvComponentTitle = tvComponentTitle;
    this.tvErrorTextView = tvErrorTextView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiDocumentUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiDocumentUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated item rather than parent, while parent
    // still supplies layout params. Adding the view by hand afterwards keeps bind working on the
    // item itself.
    View root = inflater.inflate(R.layout.multi_document_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiDocumentUploadItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each step assigns id before its lookup, so a break always leaves id naming the view that was
    // missing; views after that one are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      id = R.id.rlEventType;
      RoundableLayout rlEventType = ViewBindings.findChildViewById(rootView, id);
      if (rlEventType == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorTextView;
      TextView tvErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTextView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast is not guarded: a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view error.
      return new MultiDocumentUploadItemBinding((ConstraintLayout) rootView, barrier, ivDocument,
          ivRequiredDot, rlEventType, rvDocuments, tvComponentTitle, tvErrorTextView, tvName);
    }
    // getResourceName returns the full package:type/entry form of the id. If only tvName were
    // absent, id would still hold R.id.tvName here, and the message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
