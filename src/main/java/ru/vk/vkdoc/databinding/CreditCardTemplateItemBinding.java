/*
 * Binds the credit_card_template_item layout: a ConstraintLayout root holding an ImageView, a
 * RecyclerView and a TextView. inflate creates the tree and hands the root to bind. bind finds the
 * three children by id in field order and throws a NullPointerException naming the first one
 * absent; otherwise it casts the root and builds the instance, so a built binding never holds a
 * null view.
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

import ru.vk.vkdoc.R;

public final class CreditCardTemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddCard;

  /**
   * Only located here; nothing in this class sets its adapter, so the list shows no items until
   * the holder of the binding supplies one.
   */
  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvComponentTitle;

  private CreditCardTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddCard, @NonNull RecyclerView rvCards,
      @NonNull TextView tvComponentTitle) {
    this.rootView = rootView;
    this.ivAddCard = ivAddCard;
    this.rvCards = rvCards;
    this.tvComponentTitle = tvComponentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_card_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardTemplateItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivAddCard;
      ImageView ivAddCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCard == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView tvComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so with a missing child the
      // NullPointerException is thrown before any ClassCastException for a wrong root type.
      return new CreditCardTemplateItemBinding((ConstraintLayout) rootView, ivAddCard, rvCards,
          tvComponentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
