/*
 * Binds the image_preview_fragment layout to typed fields: a zoomable PhotoView, a progress bar,
 * an error text, name and time labels and a download icon. inflate creates the tree under a
 * ConstraintLayout root and bind resolves the six children by id, throwing on the first one that
 * is absent. Fields are final and filled only through bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import ru.vk.vkdoc.R;

public final class ImagePreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final TextView errorText;

  /**
   * If the layout declares some other class under this id, the generic lookup result fails its
   * cast in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeTextView;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ImagePreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadImage, @NonNull TextView errorText, @NonNull PhotoView imageView,
      @NonNull TextView nameTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.downloadImage = downloadImage;
    this.errorText = errorText;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.progressBar = progressBar;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.image_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null lookup jumps out past the return, leaving id set to that view's id.
    missingId: {
      id = R.id.downloadImage;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; a different root
      // throws ClassCastException here.
      return new ImagePreviewFragmentBinding((ConstraintLayout) rootView, downloadImage, errorText,
          imageView, nameTextView, progressBar, timeTextView);
    }
    // With errorText and progressBar both missing, id is still R.id.errorText, so only errorText
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
