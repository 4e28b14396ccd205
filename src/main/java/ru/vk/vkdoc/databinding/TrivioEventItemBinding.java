/*
 * Binds trivio_event_item, whose MaterialCardView root holds several child views: a
 * ConstraintLayout named buttons, a RoundableLayout, two label cards with their TextViews, a link
 * TextView, a FrameLayout, and title and description TextViews. Both inflate overloads create the
 * tree and pass it to bind. bind resolves ten children by ID and reuses the root itself as
 * cvRequest. Only bind calls the private constructor, and it throws on the first missing child, so
 * a returned binding always holds all eleven views.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class TrivioEventItemBinding implements ViewBinding {
  /**
   * This is the same object as cvRequest, because bind passes the root in both positions.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout buttons;

  /**
   * Typed as RoundableLayout, so the view found under this ID must be that class or a subclass.
   */
  @NonNull
  public final RoundableLayout clRequestTitle;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final MaterialCardView cvLabelTrivio;

  /**
   * Refers to the root card, not to a child, so changing its properties changes getRoot() as well.
   */
  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final FrameLayout trivioButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelTrivio;

  @NonNull
  public final TextView tvTitle;

  private TrivioEventItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout buttons, @NonNull RoundableLayout clRequestTitle,
      @NonNull MaterialCardView cvLabel, @NonNull MaterialCardView cvLabelTrivio,
      @NonNull MaterialCardView cvRequest, @NonNull TextView linkButton,
      @NonNull FrameLayout trivioButton, @NonNull TextView tvDescription, @NonNull TextView tvLabel,
      @NonNull TextView tvLabelTrivio, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.clRequestTitle = clRequestTitle;
    this.cvLabel = cvLabel;
    this.cvLabelTrivio = cvLabelTrivio;
    this.cvRequest = cvRequest;
    this.linkButton = linkButton;
    this.trivioButton = trivioButton;
    this.tvDescription = tvDescription;
    this.tvLabel = tvLabel;
    this.tvLabelTrivio = tvLabelTrivio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrivioEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrivioEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent supply layout params without attaching; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.trivio_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrivioEventItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which ID is reported: if both cvLabel and tvTitle are missing,
    // cvLabel is checked earlier and is the one named.
    missingId: {
      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.clRequestTitle;
      RoundableLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.cvLabelTrivio;
      MaterialCardView cvLabelTrivio = ViewBindings.findChildViewById(rootView, id);
      if (cvLabelTrivio == null) {
        break missingId;
      }

      // cvRequest is the root card itself, so there is no lookup or null check; id keeps its
      // previous value, and this step can never reach the missing-view path.
      MaterialCardView cvRequest = (MaterialCardView) rootView;

      id = R.id.linkButton;
      TextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.trivioButton;
      // trivioButton is typed FrameLayout, so a view of another class under this ID fails with
      // ClassCastException here instead of being reported as missing.
      FrameLayout trivioButton = ViewBindings.findChildViewById(rootView, id);
      if (trivioButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelTrivio;
      TextView tvLabelTrivio = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTrivio == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and cvRequest are the same root object; the cast requires the layout's
      // root to be a MaterialCardView.
      return new TrivioEventItemBinding((MaterialCardView) rootView, buttons, clRequestTitle,
          cvLabel, cvLabelTrivio, cvRequest, linkButton, trivioButton, tvDescription, tvLabel,
          tvLabelTrivio, tvTitle);
    }
    // id still holds the last attempted lookup, which is the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
