/*
 * Gives typed access to the views of R.layout.chat_operator_file: a ConstraintLayout row with an
 * operator avatar in its own card, a file card, a separate attachment container, and a preview
 * image, circular progress indicator, and name, size and time labels. The inflate overloads
 * produce the view tree and pass it to bind. bind resolves each of the twelve children by id and
 * stores them in final fields, so the instance stays tied to that one view tree. If any required
 * child is absent, binding stops with a NullPointerException that names it.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.vk.vkdoc.R;

public final class ChatOperatorFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView attachCardView;

  @NonNull
  public final ConstraintLayout attachmentContainer;

  /**
   * The barrier is held like the other views, so it must be present in the layout just as the
   * visible views are, or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView filePreview;

  @NonNull
  public final CircularProgressIndicator fileProgressBar;

  @NonNull
  public final MaterialCardView operatorFileCardView;

  @NonNull
  public final TextView operatorFileNameTextView;

  @NonNull
  public final ShapeableImageView operatorImageView;

  @NonNull
  public final MaterialCardView operatorImageViewCardView;

  @NonNull
  public final TextView operatorNameFileTextView;

  @NonNull
  public final TextView sizeTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * The constructor is private and called only from bind, after every argument has passed its null
   * check.
   */
  private ChatOperatorFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView attachCardView, @NonNull ConstraintLayout attachmentContainer,
      @NonNull Barrier barrier, @NonNull ImageView filePreview,
      @NonNull CircularProgressIndicator fileProgressBar,
      @NonNull MaterialCardView operatorFileCardView, @NonNull TextView operatorFileNameTextView,
      @NonNull ShapeableImageView operatorImageView,
      @NonNull MaterialCardView operatorImageViewCardView,
      @NonNull TextView operatorNameFileTextView, @NonNull TextView sizeTextView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.attachCardView = attachCardView;
    this.attachmentContainer = attachmentContainer;
    this.barrier = barrier;
    this.filePreview = filePreview;
    this.fileProgressBar = fileProgressBar;
    this.operatorFileCardView = operatorFileCardView;
    this.operatorFileNameTextView = operatorFileNameTextView;
    this.operatorImageView = operatorImageView;
    this.operatorImageViewCardView = operatorImageViewCardView;
    this.operatorNameFileTextView = operatorNameFileTextView;
    this.sizeTextView = sizeTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOperatorFileBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so no container supplies layout parameters and the row is never
    // attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOperatorFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters even when the row is not attached. Attaching calls
    // addView on parent directly, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.chat_operator_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOperatorFileBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still identifies the view that was
    // not found.
    int id;
    // Checks run top to bottom. For example, a layout without fileProgressBar fails after
    // attachCardView, attachmentContainer, barrier and filePreview were found, and the message
    // names fileProgressBar.
    missingId: {
      id = R.id.attachCardView;
      MaterialCardView attachCardView = ViewBindings.findChildViewById(rootView, id);
      if (attachCardView == null) {
        break missingId;
      }

      id = R.id.attachmentContainer;
      ConstraintLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.filePreview;
      ImageView filePreview = ViewBindings.findChildViewById(rootView, id);
      if (filePreview == null) {
        break missingId;
      }

      id = R.id.fileProgressBar;
      CircularProgressIndicator fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = R.id.operatorFileCardView;
      MaterialCardView operatorFileCardView = ViewBindings.findChildViewById(rootView, id);
      if (operatorFileCardView == null) {
        break missingId;
      }

      id = R.id.operatorFileNameTextView;
      TextView operatorFileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (operatorFileNameTextView == null) {
        break missingId;
      }

      id = R.id.operatorImageView;
      ShapeableImageView operatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (operatorImageView == null) {
        break missingId;
      }

      id = R.id.operatorImageViewCardView;
      MaterialCardView operatorImageViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (operatorImageViewCardView == null) {
        break missingId;
      }

      id = R.id.operatorNameFileTextView;
      TextView operatorNameFileTextView = ViewBindings.findChildViewById(rootView, id);
      if (operatorNameFileTextView == null) {
        break missingId;
      }

      id = R.id.sizeTextView;
      TextView sizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // All twelve children were found when this line runs. Only the root's own type is still
      // unchecked, and this cast enforces ConstraintLayout.
      return new ChatOperatorFileBinding((ConstraintLayout) rootView, attachCardView,
          attachmentContainer, barrier, filePreview, fileProgressBar, operatorFileCardView,
          operatorFileNameTextView, operatorImageView, operatorImageViewCardView,
          operatorNameFileTextView, sizeTextView, timeTextView);
    }
    // getResourceName maps the id to its full resource name, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
