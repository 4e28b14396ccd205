/*
 * Wraps the document_view_item layout in a binding whose one required child, a ZoomageView called
 * pdfContainer, is exposed as a final field next to the root ConstraintLayout. inflate creates the
 * layout and passes it to bind. bind looks the child up by ID and throws with the resource name
 * when it is absent.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;

import ru.vk.vkdoc.R;

public final class DocumentViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomageView pdfContainer;

  private DocumentViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomageView pdfContainer) {
    this.rootView = rootView;
    this.pdfContainer = pdfContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.document_view_item, parent, false);
    // A null parent together with attachToParent true fails in addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentViewItemBinding bind(@NonNull View rootView) {
    // Any child view that is not found ends in the exception below, naming its ID.
    int id;
    // There is only one lookup, so any break always leaves id as R.id.pdfContainer.
    missingId: {
      id = R.id.pdfContainer;
      ZoomageView pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      // Reached only when pdfContainer was found. The root must be a ConstraintLayout or the cast
      // throws.
      return new DocumentViewItemBinding((ConstraintLayout) rootView, pdfContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
