/*
 * Binds the views of the document_view_fragment layout to typed final fields. Callers reach the
 * back and download buttons, placeholder card and image, error container, document list, title and
 * web view without doing their own lookups. A caller either uses one of the inflate overloads,
 * which always end in bind, or passes an already inflated root straight to bind. bind resolves all
 * nine children by ID in a fixed order and builds the instance only when every one is found. The
 * fields never change after that, and getRoot returns the ConstraintLayout that holds them.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class DocumentViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final MaterialCardView cvPlaceholder;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, and only after every argument has been checked to
   * be non-null.
   */
  private DocumentViewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDownload, @NonNull MaterialCardView cvPlaceholder,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView ivPlaceholder,
      @NonNull RecyclerView rvDocuments, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.cvPlaceholder = cvPlaceholder;
    this.errorContainer = errorContainer;
    this.ivPlaceholder = ivPlaceholder;
    this.rvDocuments = rvDocuments;
    this.title = title;
    this.titleContainer = titleContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when the caller wants attaching. A non-null parent here only supplies
    // layout params for the root, and the actual attaching happens in the next step.
    View root = inflater.inflate(R.layout.document_view_fragment, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentViewFragmentBinding bind(@NonNull View rootView) {
    // Any child view that is not found ends in the exception below, naming its ID.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds that view's ID,
    // and only a full pass reaches the return. For example, if btnDownload is absent, btnBack is
    // found first, id becomes R.id.btnDownload, and the break skips the remaining seven lookups.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cvPlaceholder;
      MaterialCardView cvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cvPlaceholder == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new DocumentViewFragmentBinding((ConstraintLayout) rootView, btnBack, btnDownload,
          cvPlaceholder, errorContainer, ivPlaceholder, rvDocuments, title, titleContainer,
          webview);
    }
    // getResourceName turns the numeric ID left by the break into its package:type/entry name, so
    // the message names the absent layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
