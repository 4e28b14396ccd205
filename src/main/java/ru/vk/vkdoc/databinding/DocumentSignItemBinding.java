/*
 * Wraps the inflated document_sign_item layout in an immutable holder of typed view references, so
 * callers read fields instead of repeating lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind can also wrap a root inflated elsewhere; it checks the required
 * children and then builds the instance.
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

public final class DocumentSignItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  /**
   * Holds the same object as the root, because bind fills it by casting the root view rather than
   * looking up a child by id.
   */
  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final TextView tvName;

  private DocumentSignItemBinding(@NonNull RoundableLayout rootView,
      @NonNull ImageView ivDocument, @NonNull RoundableLayout rlEventType,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDocument = ivDocument;
    this.rlEventType = rlEventType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.document_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSignItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      // Nothing is looked up here, so id still names ivDocument. A root that is not a
      // RoundableLayout fails with ClassCastException, not with the missing-view message.
      RoundableLayout rlEventType = (RoundableLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DocumentSignItemBinding((RoundableLayout) rootView, ivDocument, rlEventType,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
