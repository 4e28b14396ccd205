/*
 * Binds a RoundableLayout item from the multifile_select_item layout to typed references for a
 * document image and a name label. inflate builds the view and defers to bind, which looks up the
 * two children and treats the root itself as rlEventType. The returned holder is immutable, and
 * getRoot and rlEventType are the same object.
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

public final class MultifileSelectItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final TextView tvName;

  private MultifileSelectItemBinding(@NonNull RoundableLayout rootView,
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
  public static MultifileSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultifileSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item view itself, so bind always receives the
    // RoundableLayout and never the parent container.
    View root = inflater.inflate(R.layout.multifile_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultifileSelectItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Each lookup first records its id, so the throw after the block can name the first child that
    // was missing.
    missingId: {
      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of the wrong type fails with
      // ClassCastException before tvName is checked, even when tvName is also missing. This field
      // is the root, not a child, because the child search never matches rootView itself.
      RoundableLayout rlEventType = (RoundableLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root and rlEventType refer to the same
      // object.
      return new MultifileSelectItemBinding((RoundableLayout) rootView, ivDocument, rlEventType,
          tvName);
    }
    // This is reached only through a break, so id is either R.id.ivDocument or R.id.tvName,
    // whichever was checked first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
