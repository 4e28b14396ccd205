/*
 * Binds the preview_event_fragment layout to a holder exposing nine required views under its
 * ConstraintLayout root, including a ZoomageView and a RoundableLayout. inflate creates the tree
 * detached, optionally attaches it, and hands the root to bind. bind finds all nine views in a
 * fixed order and constructs the holder only if none is missing. Since the fields are final, every
 * public field stays non-null for the holder's lifetime.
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

import com.google.android.material.button.MaterialButton;
import com.jsibbold.zoomage.ZoomageView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class PreviewEventFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final MaterialButton mbEdit;

  @NonNull
  public final MaterialButton mbNext;

  @NonNull
  public final ZoomageView pdfContainer;

  @NonNull
  public final RoundableLayout rlPdfContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * The constructor is private so that bind, which has already proven every view present, is the
   * only way to create a holder. Its parameters follow the same order as the lookups.
   */
  private PreviewEventFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout buttonContainer,
      @NonNull ConstraintLayout errorContainer, @NonNull MaterialButton mbEdit,
      @NonNull MaterialButton mbNext, @NonNull ZoomageView pdfContainer,
      @NonNull RoundableLayout rlPdfContainer, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttonContainer = buttonContainer;
    this.errorContainer = errorContainer;
    this.mbEdit = mbEdit;
    this.mbNext = mbNext;
    this.pdfContainer = pdfContainer;
    this.rlPdfContainer = rlPdfContainer;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewEventFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewEventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attachToRoot stays false, so the
    // returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.preview_event_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewEventFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    // Lookups stop at the first missing view. For example, if btnBack is found and buttonContainer
    // is not, id holds R.id.buttonContainer when the block is left. The exception then names
    // buttonContainer, and the seven later views are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.mbEdit;
      MaterialButton mbEdit = ViewBindings.findChildViewById(rootView, id);
      if (mbEdit == null) {
        break missingId;
      }

      id = R.id.mbNext;
      MaterialButton mbNext = ViewBindings.findChildViewById(rootView, id);
      if (mbNext == null) {
        break missingId;
      }

      id = R.id.pdfContainer;
      // pdfContainer is declared as a ZoomageView, so a view with this id of a different type
      // throws ClassCastException rather than breaking out.
      ZoomageView pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.rlPdfContainer;
      RoundableLayout rlPdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPdfContainer == null) {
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

      // This line is reached only when all nine lookups succeeded. The root is cast to
      // ConstraintLayout, which throws ClassCastException if the layout root is another type.
      return new PreviewEventFragmentBinding((ConstraintLayout) rootView, btnBack,
          buttonContainer, errorContainer, mbEdit, mbNext, pdfContainer, rlPdfContainer, title,
          titleContainer);
    }
    // The numeric id is turned back into its resource name, so the failure message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
