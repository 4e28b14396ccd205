/*
 * Binds a MaterialCardView item from the not_on_me_event_item layout to typed references for a
 * title container and six text views. inflate creates the card and passes it to bind, which looks
 * up each child by id in order and throws on the first one that is absent. cvRequest is the root
 * card itself, so it is the same object that getRoot returns. The holder never changes after it is
 * built.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class NotOnMeEventItemBinding implements ViewBinding {
  /**
   * The same object as cvRequest, since bind casts one rootView into both fields.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clRequestTitle;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvDocLabel;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvEmployeeLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  private NotOnMeEventItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clRequestTitle, @NonNull MaterialCardView cvRequest,
      @NonNull TextView tvDoc, @NonNull TextView tvDocLabel, @NonNull TextView tvEmployee,
      @NonNull TextView tvEmployeeLabel, @NonNull TextView tvLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRequestTitle = clRequestTitle;
    this.cvRequest = cvRequest;
    this.tvDoc = tvDoc;
    this.tvDocLabel = tvDocLabel;
    this.tvEmployee = tvEmployee;
    this.tvEmployeeLabel = tvEmployeeLabel;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotOnMeEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotOnMeEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the card rather than the parent, so bind works on
    // the item even when it is attached afterwards.
    View root = inflater.inflate(R.layout.not_on_me_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotOnMeEventItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so on a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      // The root stands in for this field because the child search skips rootView itself. A root
      // that is not a MaterialCardView throws ClassCastException here, after clRequestTitle has
      // already been found.
      MaterialCardView cvRequest = (MaterialCardView) rootView;

      id = R.id.tvDoc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tvDocLabel;
      TextView tvDocLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDocLabel == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      TextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tvEmployeeLabel;
      TextView tvEmployeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeLabel == null) {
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

      // cvRequest and the cast rootView are the same instance, so the holder stores the root card
      // in two fields.
      return new NotOnMeEventItemBinding((MaterialCardView) rootView, clRequestTitle, cvRequest,
          tvDoc, tvDocLabel, tvEmployee, tvEmployeeLabel, tvLabel, tvTitle);
    }
    // Reached only through a break. If the title container is absent, the message names
    // clRequestTitle, and the text views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
