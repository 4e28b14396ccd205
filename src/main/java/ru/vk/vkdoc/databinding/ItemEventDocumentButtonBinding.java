/*
 * Binds the item_event_document_button layout to typed fields. The inflate overloads create the
 * view and hand it to bind, which finds the children ivChevron, ivImage, tvBadge and tvText below
 * the root and throws on the first one absent. The root RoundableLayout doubles as rlButton.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

/**
 * A view binding for the 'item_event_document_button' layout.
 */
public final class ItemEventDocumentButtonBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  /**
   * The 'ivChevron' view.
   */
  @NonNull
  public final ImageView ivChevron;

  /**
   * The 'ivImage' view.
   */
  @NonNull
  public final ImageView ivImage;

  /**
   * The 'rlButton' view.
   */
  @NonNull
  public final RoundableLayout rlButton;

  /**
   * The 'tvBadge' view.
   */
  @NonNull
  public final TextView tvBadge;

  /**
   * The 'tvText' view.
   */
  @NonNull
  public final TextView tvText;

  private ItemEventDocumentButtonBinding(@NonNull RoundableLayout rootView,
      @NonNull ImageView ivChevron, @NonNull ImageView ivImage,
      @NonNull RoundableLayout rlButton, @NonNull TextView tvBadge, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.ivImage = ivImage;
    this.rlButton = rlButton;
    this.tvBadge = tvBadge;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDocumentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDocumentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params; the root is added by
    // hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_event_document_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDocumentButtonBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the thrown message names the first view that is missing,
    // in the order ivChevron, ivImage, tvBadge, tvText.
    int id;
    missingId: {
      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // rlButton is the root itself, so it is cast rather than searched for, since
      // findChildViewById looks only below the root. A root that is not a RoundableLayout fails
      // here with ClassCastException.
      RoundableLayout rlButton = (RoundableLayout) rootView;

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemEventDocumentButtonBinding((RoundableLayout) rootView, ivChevron, ivImage,
          rlButton, tvBadge, tvText);
    }
    // Reached only by a break; builds the message from the resource name of the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
