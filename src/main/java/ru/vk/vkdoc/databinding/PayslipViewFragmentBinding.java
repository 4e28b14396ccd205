/*
 * Holds typed references to the payslip viewer screen: back and download ImageViews, an error
 * container, a ProgressBar named ivPlaceholder, a RecyclerView of documents, a title inside its
 * container, and a WebView, all under a ConstraintLayout root. Inflating goes through bind, which
 * requires all eight children and throws a NullPointerException naming the first one it cannot
 * find. Once built, the fields do not change, and callers reach the root through getRoot.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class PayslipViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDownload;

  /**
   * This and titleContainer are ConstraintLayouts inside the root, distinct from rootView, which
   * stays private.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  /**
   * Declared as a ProgressBar despite the iv prefix; bind looks it up with that type.
   */
  @NonNull
  public final ProgressBar ivPlaceholder;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Like the other fields, guaranteed non-null for the lifetime of the binding.
   */
  @NonNull
  public final WebView webview;

  private PayslipViewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnDownload,
      @NonNull ConstraintLayout errorContainer, @NonNull ProgressBar ivPlaceholder,
      @NonNull RecyclerView rvDocuments, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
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
  public static PayslipViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller gets a detached root with no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayslipViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail at addView, so callers attaching must
    // supply parent.
    View root = inflater.inflate(R.layout.payslip_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayslipViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups; the first null result jumps past the rest to the error path, so later ids are
    // never checked in that call.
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

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ProgressBar ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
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

      // The last lookup; if only webview is missing, the seven earlier views are found but
      // discarded, and no binding is returned.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor parameters, since several share a
      // type, such as the three ConstraintLayouts and the two ImageViews.
      return new PayslipViewFragmentBinding((ConstraintLayout) rootView, btnBack, btnDownload,
          errorContainer, ivPlaceholder, rvDocuments, title, titleContainer, webview);
    }
    // id still holds the step that failed, because every successful step overwrites it before its
    // own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
