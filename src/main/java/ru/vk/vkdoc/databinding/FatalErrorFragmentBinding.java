/*
 * Binds eleven views of the fatal_error_fragment layout to typed final fields under a
 * ConstraintLayout root: three cards, two images, a button and five text views. inflate inflates
 * the layout and passes its root to bind. bind looks up every id in declaration order, throws on
 * the first that is missing, and otherwise builds the instance through the private constructor.
 * Every field of a returned binding is therefore non-null and fixed to one view tree.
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

public final class FatalErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView centerCardView;

  @NonNull
  public final MaterialCardView cvError;

  /**
   * Holds an ImageView found by R.id.error; bind uses a local variable of the same name.
   */
  @NonNull
  public final ImageView error;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final MaterialButton mbNextButton;

  @NonNull
  public final MaterialCardView topCardView;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorQuestion;

  @NonNull
  public final TextView tvErrorQuestionLink;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView userNumber;

  /**
   * The order must match the call in bind. Five TextViews sit side by side at the end, so swapping
   * two of them would compile and silently bind the wrong text.
   */
  private FatalErrorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView centerCardView, @NonNull MaterialCardView cvError,
      @NonNull ImageView error, @NonNull ImageView ivCopy, @NonNull MaterialButton mbNextButton,
      @NonNull MaterialCardView topCardView, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvErrorQuestion, @NonNull TextView tvErrorQuestionLink,
      @NonNull TextView tvErrorTitle, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.centerCardView = centerCardView;
    this.cvError = cvError;
    this.error = error;
    this.ivCopy = ivCopy;
    this.mbNextButton = mbNextButton;
    this.topCardView = topCardView;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorQuestion = tvErrorQuestion;
    this.tvErrorQuestionLink = tvErrorQuestionLink;
    this.tvErrorTitle = tvErrorTitle;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FatalErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FatalErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never attaches during inflation, because attaching would
    // make LayoutInflater return parent instead of the layout root.
    View root = inflater.inflate(R.layout.fatal_error_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FatalErrorFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the lookup being tried, so a break reports the first missing view. For
    // example, if ivCopy is absent, id is R.id.ivCopy and mbNextButton and the views after it are
    // never searched.
    missingId: {
      id = R.id.centerCardView;
      // findChildViewById searches only rootView's descendants and yields null when none has the
      // id.
      MaterialCardView centerCardView = ViewBindings.findChildViewById(rootView, id);
      if (centerCardView == null) {
        break missingId;
      }

      id = R.id.cvError;
      MaterialCardView cvError = ViewBindings.findChildViewById(rootView, id);
      if (cvError == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.mbNextButton;
      MaterialButton mbNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mbNextButton == null) {
        break missingId;
      }

      id = R.id.topCardView;
      MaterialCardView topCardView = ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorQuestion;
      TextView tvErrorQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorQuestion == null) {
        break missingId;
      }

      id = R.id.tvErrorQuestionLink;
      TextView tvErrorQuestionLink = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorQuestionLink == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.userNumber;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      // Runs only once all eleven lookups succeed. The cast then requires a ConstraintLayout root,
      // or it throws ClassCastException.
      return new FatalErrorFragmentBinding((ConstraintLayout) rootView, centerCardView, cvError,
          error, ivCopy, mbNextButton, topCardView, tvErrorDescription, tvErrorQuestion,
          tvErrorQuestionLink, tvErrorTitle, userNumber);
    }
    // The resource name of the failing id goes into the message, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
