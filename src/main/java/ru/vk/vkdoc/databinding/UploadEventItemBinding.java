// Binds the upload_event_item layout (written in the shape of the generated view bindings beside it).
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

/**
 * Binds the item layout's root ConstraintLayout and fourteen child views, among them three
 * RecyclerViews and two MaterialButtons; bind finds each by ID and the constructor is reached only
 * when all are present, so no public field is null.
 */
public final class UploadEventItemBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ConstraintLayout clRequestTitle;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final RecyclerView rvMetaTemplates;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvFileError;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userNumber;

  /**
   * Private, so only bind creates instances, and only with every view found.
   */
  private UploadEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout clRequestTitle, @NonNull MaterialCardView cvLabel, @NonNull MaterialCardView cvRequest, @NonNull ImageView ivCopy, @NonNull MaterialButton nextButton, @NonNull RecyclerView rvDocument, @NonNull RecyclerView rvMetaTemplates, @NonNull RecyclerView rvTemplates, @NonNull TextView tvErrorDescription, @NonNull TextView tvFileError, @NonNull TextView tvLabel, @NonNull TextView tvTitle, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clRequestTitle = clRequestTitle;
    this.cvLabel = cvLabel;
    this.cvRequest = cvRequest;
    this.ivCopy = ivCopy;
    this.nextButton = nextButton;
    this.rvDocument = rvDocument;
    this.rvMetaTemplates = rvMetaTemplates;
    this.rvTemplates = rvTemplates;
    this.tvErrorDescription = tvErrorDescription;
    this.tvFileError = tvFileError;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is this layout's root, which
    // bind casts; passing a parent still lets the inflater build matching LayoutParams. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.upload_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadEventItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so a miss can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw. The lookups go in
    // alphabetical order of ID, so when several views are missing only the first is named: if
    // ivCopy and tvTitle are both absent, the message names ivCopy.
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

      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.cvRequest;
      MaterialCardView cvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cvRequest == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rvDocument;
      // Lookup is by ID only; the type comes from the assignment, so a view of another class under
      // this ID would fail here with ClassCastException.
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

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvFileError;
      TextView tvFileError = ViewBindings.findChildViewById(rootView, id);
      if (tvFileError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // userNumber is the last lookup; only after it succeeds is the binding built.
      id = R.id.userNumber;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UploadEventItemBinding((ConstraintLayout) rootView, cancelButton, clRequestTitle, cvLabel, cvRequest, ivCopy, nextButton, rvDocument, rvMetaTemplates, rvTemplates, tvErrorDescription, tvFileError, tvLabel, tvTitle, userNumber);
    }
    // Resolves the recorded numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
