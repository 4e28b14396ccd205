/*
 * Binds the five required descendants of R.layout.chat_user_message to final fields under a
 * ConstraintLayout root. Inflation always routes through bind, which checks the ids in declaration
 * order and stops at the first missing one with a NullPointerException naming it; only a fully
 * resolved set reaches the private constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class ChatUserMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final TextView messageButton;

  @NonNull
  public final MaterialCardView messageCardView;

  @NonNull
  public final TextView timeTextView;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private ChatUserMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivRead, @NonNull TextView messageButton,
      @NonNull MaterialCardView messageCardView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivRead = ivRead;
    this.messageButton = messageButton;
    this.messageCardView = messageCardView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that it returns the new root itself; attaching, when
   * asked, is done afterwards by addView, which needs a non-null parent.
   */
  @NonNull
  public static ChatUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids; the root itself is never one of the
   * looked-up views here and is only cast at the end.
   */
  @NonNull
  public static ChatUserMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.messageButton;
      TextView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.messageCardView;
      MaterialCardView messageCardView = ViewBindings.findChildViewById(rootView, id);
      if (messageCardView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new ChatUserMessageBinding((ConstraintLayout) rootView, guideline, ivRead,
          messageButton, messageCardView, timeTextView);
    }
    // If messageCardView is absent, the three earlier lookups succeeded and id equals
    // R.id.messageCardView, so getResourceName turns it into a package:id/messageCardView string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
