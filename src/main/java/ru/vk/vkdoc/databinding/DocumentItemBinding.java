/*
 * Maps the document_item layout, whose root is a MaterialCardView, to thirteen typed descendants:
 * cards, image and text views, three RoundableLayouts, a RecyclerView and a plain divider View.
 * Callers inflate a new tree or bind one that already exists. Either way bind checks every id in
 * field order, and the private constructor stores the results in final fields that getRoot and
 * callers read directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class DocumentItemBinding implements ViewBinding {
  /**
   * The root is itself a MaterialCardView, separate from the two MaterialCardView children
   * cvAssignStatus and cvDocumentPlaceholder.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clDocuments;

  @NonNull
  public final MaterialCardView cvAssignStatus;

  @NonNull
  public final MaterialCardView cvDocumentPlaceholder;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries R.id.dividerMiddle.
   */
  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivDocumentPlaceholder;

  @NonNull
  public final ImageView ivInfo;

  /**
   * rlDocument, rlNestedDocument and rlRules share the RoundableLayout type and are told apart
   * only by id. Giving a RoundableLayout the wrong id in the layout would still bind without
   * error.
   */
  @NonNull
  public final RoundableLayout rlDocument;

  @NonNull
  public final RoundableLayout rlNestedDocument;

  @NonNull
  public final RoundableLayout rlRules;

  @NonNull
  public final RecyclerView rvDocumentStatuses;

  @NonNull
  public final TextView tvDocumentRead;

  @NonNull
  public final TextView tvRuleExplain;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type (three
   * ImageViews, three RoundableLayouts, two MaterialCardViews), so a mismatch would compile and
   * silently swap views.
   */
  private DocumentItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clDocuments, @NonNull MaterialCardView cvAssignStatus,
      @NonNull MaterialCardView cvDocumentPlaceholder, @NonNull View dividerMiddle,
      @NonNull ImageView ivDocument, @NonNull ImageView ivDocumentPlaceholder,
      @NonNull ImageView ivInfo, @NonNull RoundableLayout rlDocument,
      @NonNull RoundableLayout rlNestedDocument, @NonNull RoundableLayout rlRules,
      @NonNull RecyclerView rvDocumentStatuses, @NonNull TextView tvDocumentRead,
      @NonNull TextView tvRuleExplain) {
    this.rootView = rootView;
    this.clDocuments = clDocuments;
    this.cvAssignStatus = cvAssignStatus;
    this.cvDocumentPlaceholder = cvDocumentPlaceholder;
    this.dividerMiddle = dividerMiddle;
    this.ivDocument = ivDocument;
    this.ivDocumentPlaceholder = ivDocumentPlaceholder;
    this.ivInfo = ivInfo;
    this.rlDocument = rlDocument;
    this.rlNestedDocument = rlNestedDocument;
    this.rlRules = rlRules;
    this.rvDocumentStatuses = rvDocumentStatuses;
    this.tvDocumentRead = tvDocumentRead;
    this.tvRuleExplain = tvRuleExplain;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the MaterialCardView root that bind expects,
    // rather than parent.
    View root = inflater.inflate(R.layout.document_item, parent, false);
    // parent must not be null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Thirteen lookups run in the same order as the fields. The first null breaks out, so a layout
    // missing several of these views reports only the earliest one in this sequence.
    missingId: {
      id = R.id.clDocuments;
      ConstraintLayout clDocuments = ViewBindings.findChildViewById(rootView, id);
      if (clDocuments == null) {
        break missingId;
      }

      id = R.id.cvAssignStatus;
      MaterialCardView cvAssignStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvAssignStatus == null) {
        break missingId;
      }

      id = R.id.cvDocumentPlaceholder;
      MaterialCardView cvDocumentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cvDocumentPlaceholder == null) {
        break missingId;
      }

      id = R.id.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.ivDocument;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.ivDocumentPlaceholder;
      ImageView ivDocumentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.rlDocument;
      // All three RoundableLayout lookups need their own distinct ids. findChildViewById skips
      // rootView, so the root card cannot stand in for any of them.
      RoundableLayout rlDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlDocument == null) {
        break missingId;
      }

      id = R.id.rlNestedDocument;
      RoundableLayout rlNestedDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlNestedDocument == null) {
        break missingId;
      }

      id = R.id.rlRules;
      RoundableLayout rlRules = ViewBindings.findChildViewById(rootView, id);
      if (rlRules == null) {
        break missingId;
      }

      id = R.id.rvDocumentStatuses;
      RecyclerView rvDocumentStatuses = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentStatuses == null) {
        break missingId;
      }

      id = R.id.tvDocumentRead;
      TextView tvDocumentRead = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentRead == null) {
        break missingId;
      }

      id = R.id.tvRuleExplain;
      TextView tvRuleExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleExplain == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The cast throws ClassCastException if the
      // inflated root is not a MaterialCardView.
      return new DocumentItemBinding((MaterialCardView) rootView, clDocuments, cvAssignStatus,
          cvDocumentPlaceholder, dividerMiddle, ivDocument, ivDocumentPlaceholder, ivInfo,
          rlDocument, rlNestedDocument, rlRules, rvDocumentStatuses, tvDocumentRead, tvRuleExplain);
    }
    // Example: with everything found up to ivInfo but rlDocument absent, id is R.id.rlDocument,
    // and the exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
