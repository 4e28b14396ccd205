/*
 * Holds typed references to the views of the attributes_meta_document_group_content_item layout,
 * whose root is a MaterialCardView. The inflate overloads create the layout and hand the root to
 * bind. bind exposes the root again as cvComments and looks up the four other views by id. It
 * throws if any of them is missing, naming the first one in lookup order.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class AttributesMetaDocumentGroupContentItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final MaterialCardView cvComments;

  @NonNull
  public final RecyclerView rvDocumentGroup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerification;

  @NonNull
  public final View vDivider;

  private AttributesMetaDocumentGroupContentItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvComments, @NonNull RecyclerView rvDocumentGroup,
      @NonNull TextView tvTitle, @NonNull TextView tvVerification, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cvComments = cvComments;
    this.rvDocumentGroup = rvDocumentGroup;
    this.tvTitle = tvTitle;
    this.tvVerification = tvVerification;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributesMetaDocumentGroupContentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributesMetaDocumentGroupContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a given parent only shapes the layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.attributes_meta_document_group_content_item, parent, false);
    // When true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributesMetaDocumentGroupContentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before any missing-id check.
      MaterialCardView cvComments = (MaterialCardView) rootView;

      // id is set before each search, so a break reports the first missing view; for example, with
      // rvDocumentGroup and tvTitle present but tvVerification absent, the message names
      // tvVerification and vDivider is never searched.
      id = R.id.rvDocumentGroup;
      RecyclerView rvDocumentGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; it always succeeds, since the same cast
      // passed above.
      return new AttributesMetaDocumentGroupContentItemBinding((MaterialCardView) rootView,
          cvComments, rvDocumentGroup, tvTitle, tvVerification, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
