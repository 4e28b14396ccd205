/*
 * Binds the upload_document_item layout's two children, the ImageView ivRequiredDot and the
 * TextView tvComponentTitle, to final fields. inflate builds the layout and passes its root to
 * bind. bind finds both views by id and throws naming the first one absent. Otherwise it builds
 * the binding around the root cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class UploadDocumentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRequiredDot;

  @NonNull
  public final TextView tvComponentTitle;

  private UploadDocumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRequiredDot, @NonNull TextView tvComponentTitle) {
    this.rootView = rootView;
    this.ivRequiredDot = ivRequiredDot;
    this.tvComponentTitle = tvComponentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params without attaching it;
    // attachment follows only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.upload_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDocumentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivRequiredDot;
      ImageView ivRequiredDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRequiredDot == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      return new UploadDocumentItemBinding((ConstraintLayout) rootView, ivRequiredDot,
          tvComponentTitle);
    }
    // If ivRequiredDot is absent, the break happens before tvComponentTitle is checked, so the
    // message names ivRequiredDot even when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
