/*
 * Wraps the views of R.layout.chat_operator_message: a ConstraintLayout that contains a Guideline,
 * the operator message card with its MaterialTextView, and labels for name and time. inflate
 * builds the view tree, and bind resolves the five children in a fixed order. The binding is
 * created only when all of them are present.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ru.vk.vkdoc.R;

public final class ChatOperatorMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is a layout helper, yet it is required here. Removing it from the layout makes
   * bind throw even though nothing visible is missing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialCardView operatorCardView;

  @NonNull
  public final MaterialTextView operatorMessageButton;

  @NonNull
  public final TextView operatorNameTextView;

  @NonNull
  public final TextView operatorTimeTextView;

  private ChatOperatorMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull MaterialCardView operatorCardView,
      @NonNull MaterialTextView operatorMessageButton, @NonNull TextView operatorNameTextView,
      @NonNull TextView operatorTimeTextView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.operatorCardView = operatorCardView;
    this.operatorMessageButton = operatorMessageButton;
    this.operatorNameTextView = operatorNameTextView;
    this.operatorTimeTextView = operatorTimeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOperatorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOperatorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here. Attachment happens separately through addView
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_operator_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOperatorMessageBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups stop at the first null, and id keeps that view's id. For example, if only
    // operatorNameTextView is absent, the guideline, card and message view are found, and then the
    // error names operatorNameTextView.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.operatorCardView;
      MaterialCardView operatorCardView = ViewBindings.findChildViewById(rootView, id);
      if (operatorCardView == null) {
        break missingId;
      }

      id = R.id.operatorMessageButton;
      MaterialTextView operatorMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (operatorMessageButton == null) {
        break missingId;
      }

      id = R.id.operatorNameTextView;
      TextView operatorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (operatorNameTextView == null) {
        break missingId;
      }

      id = R.id.operatorTimeTextView;
      TextView operatorTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (operatorTimeTextView == null) {
        break missingId;
      }

      // The cast is the only check on the root itself. A root of another class throws
      // ClassCastException here rather than the missing-view error.
      return new ChatOperatorMessageBinding((ConstraintLayout) rootView, guideline,
          operatorCardView, operatorMessageButton, operatorNameTextView, operatorTimeTextView);
    }
    // This line is reached only through a break. The resource name gives the failure message a
    // readable view identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
