/*
 * Binds the item_competency_page layout. The inflate methods create the tree, and bind finds its
 * four required children by id. The private constructor stores them, with the root, in final
 * fields. The first child that is not found ends binding with a NullPointerException naming that
 * id.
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

public final class ItemCompetencyPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfoCircle;

  @NonNull
  public final RecyclerView rvDisplayItems;

  @NonNull
  public final TextView tvEmployeeCounter;

  @NonNull
  public final TextView tvEmployeeLabel;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the non-null annotations
   * hold for every instance.
   */
  private ItemCompetencyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInfoCircle, @NonNull RecyclerView rvDisplayItems,
      @NonNull TextView tvEmployeeCounter, @NonNull TextView tvEmployeeLabel) {
    this.rootView = rootView;
    this.ivInfoCircle = ivInfoCircle;
    this.rvDisplayItems = rvDisplayItems;
    this.tvEmployeeCounter = tvEmployeeCounter;
    this.tvEmployeeLabel = tvEmployeeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetencyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller is responsible for adding the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetencyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is always the layout root. Attaching,
    // if requested, happens next through addView.
    View root = inflater.inflate(R.layout.item_competency_page, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetencyPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Children are checked in this fixed order. If several are missing, only the first is
      // reported; with both ivInfoCircle and rvDisplayItems absent, the message names
      // ivInfoCircle.
      id = R.id.ivInfoCircle;
      ImageView ivInfoCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCircle == null) {
        break missingId;
      }

      id = R.id.rvDisplayItems;
      RecyclerView rvDisplayItems = ViewBindings.findChildViewById(rootView, id);
      if (rvDisplayItems == null) {
        break missingId;
      }

      id = R.id.tvEmployeeCounter;
      TextView tvEmployeeCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeCounter == null) {
        break missingId;
      }

      id = R.id.tvEmployeeLabel;
      TextView tvEmployeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException, and only when every child was found.
      return new ItemCompetencyPageBinding((ConstraintLayout) rootView, ivInfoCircle, rvDisplayItems,
          tvEmployeeCounter, tvEmployeeLabel);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
