/*
 * Binds the file_item layout, whose root is a RoundableLayout, to an image, a text view and the
 * root itself. inflate hands the root to bind, which looks up ivDocument and tvName and throws on
 * the first one missing. bind then reuses the root as rlEventType rather than searching for it.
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

public final class FileItemBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final RoundableLayout rlEventType;

  @NonNull
  public final TextView tvName;

  private FileItemBinding(@NonNull RoundableLayout rootView, @NonNull ImageView ivDocument,
      @NonNull RoundableLayout rlEventType, @NonNull TextView tvName) {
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
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the returned view is the RoundableLayout root that bind casts;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id tracks the lookup in progress, so a break reports R.id.ivDocument or R.id.tvName,
    // whichever failed first.
    missingId: {
      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      // rlEventType needs no lookup and cannot be missing: it is the root cast to RoundableLayout,
      // so it and getRoot() are the same object. The cast runs before tvName's lookup, so a root
      // of another type throws ClassCastException even when tvName is also missing.
      RoundableLayout rlEventType = (RoundableLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FileItemBinding((RoundableLayout) rootView, ivDocument, rlEventType, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
