/*
 * Binds R.layout.choose_company_dialog, with a LinearLayout root, to a TextView, a RecyclerView
 * and an ImageView. inflate only creates the root and defers to bind, which checks the three ids
 * in order and constructs the binding once all exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class ChooseCompanyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountHint;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Required like the other two fields; bind fails if no descendant has R.id.thing.
   */
  @NonNull
  public final ImageView thing;

  private ChooseCompanyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountHint, @NonNull RecyclerView recyclerView,
      @NonNull ImageView thing) {
    this.rootView = rootView;
    this.accountHint = accountHint;
    this.recyclerView = recyclerView;
    this.thing = thing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCompanyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCompanyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the LinearLayout itself; a given parent
    // still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.choose_company_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source; nothing is cached, so each call repeats all three lookups.
   */
  @NonNull
  public static ChooseCompanyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountHint;
      TextView accountHint = ViewBindings.findChildViewById(rootView, id);
      if (accountHint == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thing;
      ImageView thing = ViewBindings.findChildViewById(rootView, id);
      if (thing == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after every lookup has passed.
      return new ChooseCompanyDialogBinding((LinearLayout) rootView, accountHint, recyclerView,
          thing);
    }
    // When only thing is absent, id is R.id.thing at the break, and the message ends with
    // id/thing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
