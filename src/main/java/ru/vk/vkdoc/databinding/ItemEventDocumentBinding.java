/*
 * Binds the views of the item_event_document layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads build the layout and hand its root to bind, which finds
 * each required child by ID, stops at the first one that is absent, and throws with that ID's
 * resource name. If every lookup succeeds, bind passes all views to the private constructor. The
 * root is a RoundableLayout that also fills the rlDocuments field, so those two references are one
 * object.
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

/**
 * A view binding for the 'item_event_document' layout.
 */
public final class ItemEventDocumentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and, through bind, the same object as
   * rlDocuments.
   */
  @NonNull
  private final RoundableLayout rootView;

  /**
   * The 'clEmptyDocument' view.
   */
  @NonNull
  public final ConstraintLayout clEmptyDocument;

  /**
   * The 'cvEmptyDocument' view.
   */
  @NonNull
  public final MaterialCardView cvEmptyDocument;

  /**
   * The 'docContainer' view.
   */
  @NonNull
  public final ConstraintLayout docContainer;

  /**
   * The 'ivEmptyDocument' view.
   */
  @NonNull
  public final ImageView ivEmptyDocument;

  /**
   * The 'ivEventMore' view.
   */
  @NonNull
  public final ImageView ivEventMore;

  /**
   * The 'ivEventMoreList' view.
   */
  @NonNull
  public final ImageView ivEventMoreList;

  /**
   * The 'rlDocuments' view.
   */
  @NonNull
  public final RoundableLayout rlDocuments;

  /**
   * The 'rlValidators' view.
   */
  @NonNull
  public final RoundableLayout rlValidators;

  /**
   * The 'rvButtons' view.
   */
  @NonNull
  public final RecyclerView rvButtons;

  /**
   * The 'rvDocuments' view.
   */
  @NonNull
  public final RecyclerView rvDocuments;

  /**
   * The 'tvEmptyDocument' view.
   */
  @NonNull
  public final TextView tvEmptyDocument;

  /**
   * The 'tvEventMore' view.
   */
  @NonNull
  public final TextView tvEventMore;

  /**
   * The 'tvTitleDocuments' view.
   */
  @NonNull
  public final TextView tvTitleDocuments;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument; the constructor just stores them.
   */
  private ItemEventDocumentBinding(@NonNull RoundableLayout rootView,
      @NonNull ConstraintLayout clEmptyDocument, @NonNull MaterialCardView cvEmptyDocument,
      @NonNull ConstraintLayout docContainer, @NonNull ImageView ivEmptyDocument,
      @NonNull ImageView ivEventMore, @NonNull ImageView ivEventMoreList,
      @NonNull RoundableLayout rlDocuments, @NonNull RoundableLayout rlValidators,
      @NonNull RecyclerView rvButtons, @NonNull RecyclerView rvDocuments,
      @NonNull TextView tvEmptyDocument, @NonNull TextView tvEventMore,
      @NonNull TextView tvTitleDocuments) {
    this.rootView = rootView;
    this.clEmptyDocument = clEmptyDocument;
    this.cvEmptyDocument = cvEmptyDocument;
    this.docContainer = docContainer;
    this.ivEmptyDocument = ivEmptyDocument;
    this.ivEventMore = ivEventMore;
    this.ivEventMoreList = ivEventMoreList;
    this.rlDocuments = rlDocuments;
    this.rlValidators = rlValidators;
    this.rvButtons = rvButtons;
    this.rvDocuments = rvDocuments;
    this.tvEmptyDocument = tvEmptyDocument;
    this.tvEventMore = tvEventMore;
    this.tvTitleDocuments = tvTitleDocuments;
  }

  /**
   * Narrows the ViewBinding return type to RoundableLayout, so callers need no cast to use the
   * root.
   */
  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to build layout
   * params from, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static ItemEventDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. Passing parent still lets it build layout params
   * that fit that parent, and the root is added by hand only when attachToParent is true.
   */
  @NonNull
  public static ItemEventDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order written, and id always holds the ID being tried. For
   * example, if clEmptyDocument is found but cvEmptyDocument is not, the lookups stop there and
   * the message names cvEmptyDocument, even if later views are missing too.
   */
  @NonNull
  public static ItemEventDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips the return and falls through to the throw below;
    // reaching the end of the block returns the binding.
    missingId: {
      id = R.id.clEmptyDocument;
      ConstraintLayout clEmptyDocument = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyDocument == null) {
        break missingId;
      }

      id = R.id.cvEmptyDocument;
      MaterialCardView cvEmptyDocument = ViewBindings.findChildViewById(rootView, id);
      if (cvEmptyDocument == null) {
        break missingId;
      }

      id = R.id.docContainer;
      ConstraintLayout docContainer = ViewBindings.findChildViewById(rootView, id);
      if (docContainer == null) {
        break missingId;
      }

      id = R.id.ivEmptyDocument;
      ImageView ivEmptyDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyDocument == null) {
        break missingId;
      }

      id = R.id.ivEventMore;
      ImageView ivEventMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEventMore == null) {
        break missingId;
      }

      id = R.id.ivEventMoreList;
      ImageView ivEventMoreList = ViewBindings.findChildViewById(rootView, id);
      if (ivEventMoreList == null) {
        break missingId;
      }

      // rlDocuments is the root itself, not a child, because findChildViewById searches only below
      // the root, so the root is cast instead of looked up. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      RoundableLayout rlDocuments = (RoundableLayout) rootView;

      id = R.id.rlValidators;
      RoundableLayout rlValidators = ViewBindings.findChildViewById(rootView, id);
      if (rlValidators == null) {
        break missingId;
      }

      id = R.id.rvButtons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.tvEmptyDocument;
      TextView tvEmptyDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDocument == null) {
        break missingId;
      }

      id = R.id.tvEventMore;
      TextView tvEventMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEventMore == null) {
        break missingId;
      }

      id = R.id.tvTitleDocuments;
      TextView tvTitleDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDocuments == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so getRoot and rlDocuments return the same
      // view.
      return new ItemEventDocumentBinding((RoundableLayout) rootView, clEmptyDocument,
          cvEmptyDocument, docContainer, ivEmptyDocument, ivEventMore, ivEventMoreList, rlDocuments,
          rlValidators, rvButtons, rvDocuments, tvEmptyDocument, tvEventMore, tvTitleDocuments);
    }
    // Runs only after a lookup failed; getResourceName returns the full "package:type/entry" name
    // of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
