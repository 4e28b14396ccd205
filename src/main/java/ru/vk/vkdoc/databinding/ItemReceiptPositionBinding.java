/*
 * Binds the item_receipt_position layout, whose root is a MaterialCardView holding a delete icon,
 * a nested RecyclerView and a title. The card is both the root and the cvComments field, so only
 * three children are looked up by id. The inflate methods build the tree and then call bind, which
 * either returns a complete binding or throws.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

/**
 * Класс привязки данных для макета item_receipt_position.
 */
public final class ItemReceiptPositionBinding implements ViewBinding {
  /**
   * Корневой элемент макета.
   */
  private final MaterialCardView rootView;

  /**
   * Карточка позиции (совпадает с корневым элементом).
   */
  public final MaterialCardView cvComments;

  /**
   * Иконка удаления.
   */
  public final ImageView ivTrash;

  /**
   * Список позиции чека.
   */
  public final RecyclerView rvReceipt;

  /**
   * Заголовок.
   */
  public final TextView tvTitle;

  /**
   * Параметризованный конструктор.
   *
   * @param rootView        Корневой макет.
   * @param cvComments      Карточка позиции.
   * @param ivTrash         Иконка удаления.
   * @param rvReceipt       Список позиции чека.
   * @param tvTitle         Заголовок.
   */
  private ItemReceiptPositionBinding(MaterialCardView rootView,
                                     MaterialCardView cvComments, ImageView ivTrash,
                                     RecyclerView rvReceipt, TextView tvTitle) {
    // rootView and cvComments receive the same object from bind, so both fields point to one card.
    this.rootView = rootView;
    this.cvComments = cvComments;
    this.ivTrash = ivTrash;
    this.rvReceipt = rvReceipt;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the card that is also exposed as cvComments.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching; the returned card must be added to a hierarchy by the caller.
   */
  public static @NonNull ItemReceiptPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemReceiptPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the card itself is returned and
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_receipt_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root as the card and then resolves the icon, list and title in order.
   */
  public static @NonNull ItemReceiptPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so no lookup is needed and it can never trigger the
      // missing-view branch. A root that is not a MaterialCardView fails right here with a
      // ClassCastException.
      MaterialCardView cvComments = (MaterialCardView) rootView;

      // id is only assigned from this step on, which is enough because every break comes after an
      // assignment. For example, a missing rvReceipt leaves id equal to R.id.rvReceipt.
      id = R.id.ivTrash;
      ImageView ivTrash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.rvReceipt;
      RecyclerView rvReceipt = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReceipt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemReceiptPositionBinding((MaterialCardView) rootView, cvComments, ivTrash,
          rvReceipt, tvTitle);
    }
    // Converts the last assigned id into a resource name so the message tells which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
