/*
 * Binds four views of the upload_document_dialog layout to final fields: a TextView, a nested
 * ConstraintLayout, a RecyclerView and an ImageView. inflate builds the layout and hands the root
 * to bind. bind looks up each child by id and throws naming the first one absent. Otherwise it
 * builds the binding with the root cast to ConstraintLayout.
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

public final class UploadDocumentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountHint;

  /**
   * Filled from the view with id R.id.layout, which bind holds in the local layout_ and passes
   * through the constructor.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView thing;

  private UploadDocumentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountHint, @NonNull ConstraintLayout layout_2,
      @NonNull RecyclerView recyclerView, @NonNull ImageView thing) {
    this.rootView = rootView;
    this.accountHint = accountHint;
    this.layout_2 = layout_2;
    this.recyclerView = recyclerView;
    this.thing = thing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDocumentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDocumentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is the layout
    // root; the add below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.upload_document_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDocumentDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountHint;
      TextView accountHint = ViewBindings.findChildViewById(rootView, id);
      if (accountHint == null) {
        break missingId;
      }

      // This lookup uses R.id.layout; if that view is absent, the thrown message names that id,
      // not layout_2.
      id = R.id.layout;
      ConstraintLayout layout_ = ViewBindings.findChildViewById(rootView, id);
      if (layout_ == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast throws ClassCastException for a root
      // of any other class.
      return new UploadDocumentDialogBinding((ConstraintLayout) rootView, accountHint, layout_,
          recyclerView, thing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
