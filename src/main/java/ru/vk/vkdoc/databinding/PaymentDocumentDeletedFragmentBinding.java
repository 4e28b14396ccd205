/*
 * Binds the payment document deleted screen, a ConstraintLayout holding an accept MaterialButton,
 * two TextViews, a delete icon and a MaterialCardView, to final typed fields. Creating a binding
 * always goes through bind, which fails with a NullPointerException naming the first absent view
 * instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class PaymentDocumentDeletedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other public fields are final and non-null, set once by the constructor from
   * views that bind has already found.
   */
  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialCardView topCardView;

  private PaymentDocumentDeletedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAccept, @NonNull TextView descriptionTextView,
      @NonNull ImageView icDelete, @NonNull TextView textView,
      @NonNull MaterialCardView topCardView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.descriptionTextView = descriptionTextView;
    this.icDelete = icDelete;
    this.textView = textView;
    this.topCardView = topCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDocumentDeletedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDocumentDeletedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view manually keeps bind's argument as
    // the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.payment_document_deleted_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDocumentDeletedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in declaration order; for example, if icDelete is absent, the lookup
    // for textView never runs and id holds R.id.icDelete.
    missingId: {
      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.icDelete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topCardView;
      MaterialCardView topCardView = ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      // Only this line creates an instance, and it runs only when no lookup returned null.
      return new PaymentDocumentDeletedFragmentBinding((ConstraintLayout) rootView, btnAccept,
          descriptionTextView, icDelete, textView, topCardView);
    }
    // Resolves the id from the last attempted step into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
