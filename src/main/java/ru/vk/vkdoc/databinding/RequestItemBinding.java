/*
 * Binds the request_item layout, whose root is itself a MaterialCardView, to a holder with fifteen
 * required child views: three cards, a RoundableLayout indicator, three image views and eight text
 * views. Construction always goes through bind, reached either directly or from the inflate
 * overloads. bind builds the holder only if every one of the fifteen ids resolves, and otherwise
 * reports the first one that does not by resource name.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class RequestItemBinding implements ViewBinding {
  /**
   * The root field and getRoot are typed MaterialCardView, matching the cast bind applies to the
   * inflated root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final MaterialCardView cvLabelSignType;

  @NonNull
  public final MaterialCardView cvVacationLabel;

  /**
   * This field is typed as RoundableLayout rather than a plain View, so a view with this id of any
   * other type fails the lookup cast in bind.
   */
  @NonNull
  public final RoundableLayout indicator;

  @NonNull
  public final ImageView indicatorOuter;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelAdditional;

  @NonNull
  public final TextView tvLabelSignType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVacationLabel;

  /**
   * The constructor is private and fed only by bind, with arguments in the same order as the
   * fifteen lookups. Eight TextView parameters sit side by side, so swapping two of them in the
   * call would still compile but bind the wrong views.
   */
  private RequestItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cvLabel,
      @NonNull MaterialCardView cvLabelSignType, @NonNull MaterialCardView cvVacationLabel,
      @NonNull RoundableLayout indicator, @NonNull ImageView indicatorOuter,
      @NonNull ImageView ivDate, @NonNull ImageView ivUser, @NonNull TextView tvAttention,
      @NonNull TextView tvDate, @NonNull TextView tvLabel, @NonNull TextView tvLabelAdditional,
      @NonNull TextView tvLabelSignType, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvVacationLabel) {
    this.rootView = rootView;
    this.cvLabel = cvLabel;
    this.cvLabelSignType = cvLabelSignType;
    this.cvVacationLabel = cvVacationLabel;
    this.indicator = indicator;
    this.indicatorOuter = indicatorOuter;
    this.ivDate = ivDate;
    this.ivUser = ivUser;
    this.tvAttention = tvAttention;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.tvLabelAdditional = tvLabelAdditional;
    this.tvLabelSignType = tvLabelSignType;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvVacationLabel = tvVacationLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the card gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the card, not parent, is returned and bound. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    // Every lookup writes its id first. For example, if the first seven views resolve and
    // tvAttention is absent, id is R.id.tvAttention when the block breaks. The message then names
    // tvAttention, and the remaining seven ids are never searched.
    missingId: {
      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.cvLabelSignType;
      MaterialCardView cvLabelSignType = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelSignType == null) {
        break missingId;
      }

      id = R.id.cvVacationLabel;
      MaterialCardView cvVacationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvVacationLabel == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Assigning to a RoundableLayout casts the found view, so a different view type under this
      // id throws ClassCastException instead of breaking out.
      RoundableLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorOuter;
      ImageView indicatorOuter = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOuter == null) {
        break missingId;
      }

      id = R.id.ivDate;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelAdditional;
      TextView tvLabelAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAdditional == null) {
        break missingId;
      }

      id = R.id.tvLabelSignType;
      TextView tvLabelSignType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSignType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVacationLabel;
      TextView tvVacationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationLabel == null) {
        break missingId;
      }

      // This line is reached only when all fifteen views were found. The root cast requires the
      // layout's top element to be a MaterialCardView.
      return new RequestItemBinding((MaterialCardView) rootView, cvLabel, cvLabelSignType,
          cvVacationLabel, indicator, indicatorOuter, ivDate, ivUser, tvAttention, tvDate, tvLabel,
          tvLabelAdditional, tvLabelSignType, tvTitle, tvUserName, tvVacationLabel);
    }
    // Converts the failed id back to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
