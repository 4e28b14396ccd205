/*
 * Wraps the view tree inflated from R.layout.chat_user_file, whose root must be a
 * ConstraintLayout, and exposes thirteen of its descendants as typed final fields. Both inflate
 * overloads end in bind, which looks up each required id under the given root in a fixed order and
 * builds the object only when all of them are found. The private constructor is reached only from
 * bind, so every field is set once and none is null on a returned instance. A missing view ends
 * binding with a NullPointerException naming the first absent id, and a root of another type ends
 * it with a ClassCastException at the constructor call.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.vk.vkdoc.R;

/**
 * Implements ViewBinding so callers can take the root through getRoot without knowing the concrete
 * layout type.
 */
public final class ChatUserFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView attachCardView;

  @NonNull
  public final ImageView filePreview;

  @NonNull
  public final ProgressBar fileProgressBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ConstraintLayout userAttachmentContainer;

  @NonNull
  public final MaterialCardView userFileCardView;

  @NonNull
  public final ShapeableImageView userFileImageView;

  @NonNull
  public final TextView userFileNameTextView;

  @NonNull
  public final ConstraintLayout userImageContainer;

  @NonNull
  public final TextView userSizeTextView;

  /**
   * Stores the root and the thirteen looked-up views as given; bind has already rejected nulls, so
   * no check is repeated here.
   */
  private ChatUserFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView attachCardView, @NonNull ImageView filePreview,
      @NonNull ProgressBar fileProgressBar, @NonNull Guideline guideline, @NonNull ImageView ivRead,
      @NonNull ProgressBar progressBar, @NonNull TextView timeTextView,
      @NonNull ConstraintLayout userAttachmentContainer, @NonNull MaterialCardView userFileCardView,
      @NonNull ShapeableImageView userFileImageView, @NonNull TextView userFileNameTextView,
      @NonNull ConstraintLayout userImageContainer, @NonNull TextView userSizeTextView) {
    this.rootView = rootView;
    this.attachCardView = attachCardView;
    this.filePreview = filePreview;
    this.fileProgressBar = fileProgressBar;
    this.guideline = guideline;
    this.ivRead = ivRead;
    this.progressBar = progressBar;
    this.timeTextView = timeTextView;
    this.userAttachmentContainer = userAttachmentContainer;
    this.userFileCardView = userFileCardView;
    this.userFileImageView = userFileImageView;
    this.userFileNameTextView = userFileNameTextView;
    this.userImageContainer = userImageContainer;
    this.userSizeTextView = userSizeTextView;
  }

  /**
   * Returns the ConstraintLayout the binding was built from, narrowing the ViewBinding return type
   * so no cast is needed at the call site.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then receives no
   * LayoutParams derived from a container.
   */
  @NonNull
  public static ChatUserFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching: the parent is still used to build
    // the root's LayoutParams, and the call returns the inflated root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.chat_user_file, parent, false);
    // When attachToParent is true the parent must be non-null, since it receives the root through
    // addView here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as one from inflate; every required id is searched
   * among rootView's descendants, and the order of the checks below decides which id an error
   * reports.
   */
  @NonNull
  public static ChatUserFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.attachCardView;
      // findChildViewById returns null instead of throwing when nothing with that id is found,
      // which lets each step below break out of the block.
      MaterialCardView attachCardView = ViewBindings.findChildViewById(rootView, id);
      if (attachCardView == null) {
        break missingId;
      }

      id = R.id.filePreview;
      ImageView filePreview = ViewBindings.findChildViewById(rootView, id);
      if (filePreview == null) {
        break missingId;
      }

      id = R.id.fileProgressBar;
      ProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivRead;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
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

      id = R.id.userAttachmentContainer;
      ConstraintLayout userAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (userAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.userFileCardView;
      MaterialCardView userFileCardView = ViewBindings.findChildViewById(rootView, id);
      if (userFileCardView == null) {
        break missingId;
      }

      id = R.id.userFileImageView;
      ShapeableImageView userFileImageView = ViewBindings.findChildViewById(rootView, id);
      if (userFileImageView == null) {
        break missingId;
      }

      id = R.id.userFileNameTextView;
      TextView userFileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userFileNameTextView == null) {
        break missingId;
      }

      id = R.id.userImageContainer;
      ConstraintLayout userImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (userImageContainer == null) {
        break missingId;
      }

      id = R.id.userSizeTextView;
      TextView userSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (userSizeTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is not cast until here, so a
      // root of another type fails now rather than earlier.
      return new ChatUserFileBinding((ConstraintLayout) rootView, attachCardView, filePreview,
          fileProgressBar, guideline, ivRead, progressBar, timeTextView, userAttachmentContainer,
          userFileCardView, userFileImageView, userFileNameTextView, userImageContainer,
          userSizeTextView);
    }
    // id still holds the last value assigned before the break, for example R.id.filePreview when
    // attachCardView was found but filePreview was not, giving a message ending in id/filePreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
