/*
 * Inflates sign_request_fragment, or binds an existing root, and exposes sixteen required
 * descendants as final fields. Besides standard widgets and Material buttons and a card, these
 * include a RoundableLayout from ru.vk.vkdoc.views and an SmsConfirmationView. Every path to an
 * instance passes through bind, which looks the views up in declaration order and builds the
 * object only when none is missing. A missing view ends binding with a NullPointerException naming
 * its resource ID, so the layout must define all sixteen IDs.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fraggjkee.smsconfirmationview.SmsConfirmationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

public final class SignRequestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBack is typed ImageView, not a button class, so only View and ImageView members are
   * available through this field.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnNewCode;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView nextButtonCounter;

  @NonNull
  public final TextView nextButtonText;

  @NonNull
  public final ProgressBar pbSign;

  /**
   * The field holds the app's own RoundableLayout type, so bind requires a view of that class
   * under this ID.
   */
  @NonNull
  public final RoundableLayout rlDocumentsToSign;

  /**
   * The binding only holds the SmsConfirmationView reference; it sets no listener and no code on
   * it.
   */
  @NonNull
  public final SmsConfirmationView scvCode;

  @NonNull
  public final TextView title;

  /**
   * titleContainer is a nested ConstraintLayout, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final MaterialCardView topCardView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDocumentContents;

  @NonNull
  public final TextView tvDocumentTitle;

  @NonNull
  public final TextView tvSignErrorMessage;

  @NonNull
  public final TextView tvUnepAdvice;

  /**
   * Many parameters share a type, in long runs of TextView, MaterialButton and ConstraintLayout.
   * bind must pass them in exactly this order, because swapping two arguments of the same type
   * compiles and silently binds the wrong widget.
   */
  private SignRequestFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnNewCode, @NonNull MaterialButton nextButton,
      @NonNull TextView nextButtonCounter, @NonNull TextView nextButtonText,
      @NonNull ProgressBar pbSign, @NonNull RoundableLayout rlDocumentsToSign,
      @NonNull SmsConfirmationView scvCode, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer, @NonNull MaterialCardView topCardView,
      @NonNull TextView tvDescription, @NonNull TextView tvDocumentContents,
      @NonNull TextView tvDocumentTitle, @NonNull TextView tvSignErrorMessage,
      @NonNull TextView tvUnepAdvice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNewCode = btnNewCode;
    this.nextButton = nextButton;
    this.nextButtonCounter = nextButtonCounter;
    this.nextButtonText = nextButtonText;
    this.pbSign = pbSign;
    this.rlDocumentsToSign = rlDocumentsToSign;
    this.scvCode = scvCode;
    this.title = title;
    this.titleContainer = titleContainer;
    this.topCardView = topCardView;
    this.tvDescription = tvDescription;
    this.tvDocumentContents = tvDocumentContents;
    this.tvDocumentTitle = tvDocumentTitle;
    this.tvSignErrorMessage = tvSignErrorMessage;
    this.tvUnepAdvice = tvUnepAdvice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from the inflater and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is this layout's root and can be passed to
    // bind. Attaching, if wanted, is a separate addView.
    View root = inflater.inflate(R.layout.sign_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignRequestFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // For example, if every view through scvCode is found but title is missing, the break leaves
    // id as R.id.title and the exception reports that name. Later views such as tvUnepAdvice are
    // never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNewCode;
      MaterialButton btnNewCode = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCode == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nextButtonCounter;
      TextView nextButtonCounter = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonCounter == null) {
        break missingId;
      }

      id = R.id.nextButtonText;
      TextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonText == null) {
        break missingId;
      }

      id = R.id.pbSign;
      ProgressBar pbSign = ViewBindings.findChildViewById(rootView, id);
      if (pbSign == null) {
        break missingId;
      }

      id = R.id.rlDocumentsToSign;
      // findChildViewById is generic, and its result is cast to the variable's type. A view of
      // another class under this ID therefore throws ClassCastException, not the missing-view
      // NullPointerException.
      RoundableLayout rlDocumentsToSign = ViewBindings.findChildViewById(rootView, id);
      if (rlDocumentsToSign == null) {
        break missingId;
      }

      id = R.id.scvCode;
      SmsConfirmationView scvCode = ViewBindings.findChildViewById(rootView, id);
      if (scvCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.topCardView;
      MaterialCardView topCardView = ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDocumentContents;
      TextView tvDocumentContents = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentContents == null) {
        break missingId;
      }

      id = R.id.tvDocumentTitle;
      TextView tvDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentTitle == null) {
        break missingId;
      }

      id = R.id.tvSignErrorMessage;
      TextView tvSignErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSignErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvUnepAdvice;
      TextView tvUnepAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnepAdvice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups pass. A root of another
      // class throws ClassCastException instead of the missing-view exception.
      return new SignRequestFragmentBinding((ConstraintLayout) rootView, btnBack, btnNewCode,
          nextButton, nextButtonCounter, nextButtonText, pbSign, rlDocumentsToSign, scvCode, title,
          titleContainer, topCardView, tvDescription, tvDocumentContents, tvDocumentTitle,
          tvSignErrorMessage, tvUnepAdvice);
    }
    // Runs only after a break, with id naming the absent view. getResourceName gives a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
