/*
 * Binds the views of the upload_batch_event_item layout to final fields: two MaterialButtons, a
 * nested ConstraintLayout, a MaterialCardView, three RecyclerViews and a TextView. The inflate
 * overloads build the layout and hand the root to bind. bind checks each child by id, throws
 * naming the first one absent, and otherwise builds the binding. The class sets no adapters or
 * listeners; it only holds references for callers to configure.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class UploadBatchEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A child ConstraintLayout distinct from rootView; it is looked up under the root, so the root's
   * own id never satisfies this lookup.
   */
  @NonNull
  public final ConstraintLayout clRequestTitle;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final RecyclerView rvMetaTemplates;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvTitle;

  private UploadBatchEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout clRequestTitle,
      @NonNull MaterialCardView cvRequest, @NonNull MaterialButton nextButton,
      @NonNull RecyclerView rvDocument, @NonNull RecyclerView rvMetaTemplates,
      @NonNull RecyclerView rvTemplates, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clRequestTitle = clRequestTitle;
    this.cvRequest = cvRequest;
    this.nextButton = nextButton;
    this.rvDocument = rvDocument;
    this.rvMetaTemplates = rvMetaTemplates;
    this.rvTemplates = rvTemplates;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadBatchEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadBatchEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachment, if requested, happens in the next step,
    // so root rather than parent goes to bind.
    View root = inflater.inflate(R.layout.upload_batch_event_item, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadBatchEventItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order from cancelButton to tvTitle; a layout lacking both
    // nextButton and tvTitle reports nextButton, because it is checked first.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      id = R.id.cvRequest;
      MaterialCardView cvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cvRequest == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.rvMetaTemplates;
      RecyclerView rvMetaTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvMetaTemplates == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only now, after all eight children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UploadBatchEventItemBinding((ConstraintLayout) rootView, cancelButton,
          clRequestTitle, cvRequest, nextButton, rvDocument, rvMetaTemplates, rvTemplates, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
