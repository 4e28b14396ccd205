/*
 * Binds the accept_event_item layout, whose root is a ConstraintLayout, to typed references for
 * two buttons, two cards, a copy icon, three RecyclerViews, four text views and a nested
 * ConstraintLayout. The inflate overloads create the view tree and hand its root to bind. bind
 * resolves every child by ID in a fixed order. The holder is built only if all thirteen are found;
 * otherwise an exception names the first one absent. No adapters, listeners or text are set here,
 * and the caller fills the views after binding.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class AcceptEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A ConstraintLayout found by ID beneath the root, distinct from rootView even though both share
   * a type.
   */
  @NonNull
  public final ConstraintLayout clRequestTitle;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final RecyclerView rvMetaTemplates;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userNumber;

  private AcceptEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout clRequestTitle,
      @NonNull MaterialCardView cvLabel, @NonNull MaterialCardView cvRequest,
      @NonNull ImageView ivCopy, @NonNull MaterialButton nextButton,
      @NonNull RecyclerView rvDocument, @NonNull RecyclerView rvMetaTemplates,
      @NonNull RecyclerView rvTemplates, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvLabel, @NonNull TextView tvTitle, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clRequestTitle = clRequestTitle;
    this.cvLabel = cvLabel;
    this.cvRequest = cvRequest;
    this.ivCopy = ivCopy;
    this.nextButton = nextButton;
    this.rvDocument = rvDocument;
    this.rvMetaTemplates = rvMetaTemplates;
    this.rvTemplates = rvTemplates;
    this.tvErrorDescription = tvErrorDescription;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so layout params on the XML root are not
    // generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout root, which bind needs. When
    // attachToParent is true, the view is added to parent explicitly afterward.
    View root = inflater.inflate(R.layout.accept_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptEventItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Thirteen lookups run in declaration order, and the first null jumps past the return to the
    // throw. Example: if rvDocument and tvTitle are both absent, id still holds R.id.rvDocument
    // when the block is left, because rvDocument's lookup comes first.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.cvRequest;
      MaterialCardView cvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cvRequest == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The three RecyclerViews are only located here. Each needs a layout manager and adapter
      // from the caller before it shows rows.
      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.rvMetaTemplates;
      RecyclerView rvMetaTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvMetaTemplates == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userNumber;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      // rootView is cast only after every child is found. A non-ConstraintLayout root therefore
      // fails with ClassCastException, and only when all IDs were present.
      return new AcceptEventItemBinding((ConstraintLayout) rootView, cancelButton, clRequestTitle,
          cvLabel, cvRequest, ivCopy, nextButton, rvDocument, rvMetaTemplates, rvTemplates,
          tvErrorDescription, tvLabel, tvTitle, userNumber);
    }
    // Converts the numeric id left by the failed lookup into its resource name, so the exception
    // reads as the ID written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
