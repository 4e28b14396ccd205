/*
 * Binds the intro_fragment layout to typed fields: a constraint barrier, four material buttons,
 * several image, text and frame views under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind, which finds the eleven children by id in declaration order. bind returns a
 * complete binding or throws naming the first id it could not resolve. Fields are final and set
 * only through bind, so every binding holds all eleven views.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.vk.vkdoc.R;

public final class IntroFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget, but bind still requires
   * it to exist under R.id.barrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnPhoneChanged;

  @NonNull
  public final MaterialButton esiaButton;

  @NonNull
  public final TextView esiaText;

  @NonNull
  public final ImageView ivIntroPattern;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as a FrameLayout, as the layout declares it; the lookup result is cast to that class, so
   * the layout entry must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout ivLogoSkeleton;

  @NonNull
  public final MaterialButton mbNextButton;

  @NonNull
  public final MaterialButton nonEsiaButton;

  @NonNull
  public final TextView tvIntroDescription;

  @NonNull
  public final TextView tvIntroTitle;

  /**
   * Private; reached only from bind, after every lookup has returned non-null.
   */
  private IntroFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnPhoneChanged, @NonNull MaterialButton esiaButton,
      @NonNull TextView esiaText, @NonNull ImageView ivIntroPattern, @NonNull ImageView ivLogo,
      @NonNull FrameLayout ivLogoSkeleton, @NonNull MaterialButton mbNextButton,
      @NonNull MaterialButton nonEsiaButton, @NonNull TextView tvIntroDescription,
      @NonNull TextView tvIntroTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnPhoneChanged = btnPhoneChanged;
    this.esiaButton = esiaButton;
    this.esiaText = esiaText;
    this.ivIntroPattern = ivIntroPattern;
    this.ivLogo = ivLogo;
    this.ivLogoSkeleton = ivLogoSkeleton;
    this.mbNextButton = mbNextButton;
    this.nonEsiaButton = nonEsiaButton;
    this.tvIntroDescription = tvIntroDescription;
    this.tvIntroTitle = tvIntroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent by hand only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null lookup leaves the block early with id still set to that view's id, skipping the
    // constructor.
    missingId: {
      // Checked first, so a missing barrier is reported ahead of any other missing view.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnPhoneChanged;
      // A lookup that finds a view of a different class fails its cast with ClassCastException,
      // not with the missing-view message.
      MaterialButton btnPhoneChanged = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneChanged == null) {
        break missingId;
      }

      id = R.id.esiaButton;
      MaterialButton esiaButton = ViewBindings.findChildViewById(rootView, id);
      if (esiaButton == null) {
        break missingId;
      }

      id = R.id.esiaText;
      TextView esiaText = ViewBindings.findChildViewById(rootView, id);
      if (esiaText == null) {
        break missingId;
      }

      id = R.id.ivIntroPattern;
      ImageView ivIntroPattern = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroPattern == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoSkeleton;
      FrameLayout ivLogoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSkeleton == null) {
        break missingId;
      }

      id = R.id.mbNextButton;
      MaterialButton mbNextButton = ViewBindings.findChildViewById(rootView, id);
      if (mbNextButton == null) {
        break missingId;
      }

      id = R.id.nonEsiaButton;
      MaterialButton nonEsiaButton = ViewBindings.findChildViewById(rootView, id);
      if (nonEsiaButton == null) {
        break missingId;
      }

      id = R.id.tvIntroDescription;
      TextView tvIntroDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroDescription == null) {
        break missingId;
      }

      id = R.id.tvIntroTitle;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      // Four MaterialButton and three TextView arguments are passed by position, so their order
      // must follow the constructor exactly. The root cast needs a ConstraintLayout at the top of
      // the layout.
      return new IntroFragmentBinding((ConstraintLayout) rootView, barrier, btnPhoneChanged,
          esiaButton, esiaText, ivIntroPattern, ivLogo, ivLogoSkeleton, mbNextButton, nonEsiaButton,
          tvIntroDescription, tvIntroTitle);
    }
    // With esiaButton and tvIntroTitle both absent, id still holds R.id.esiaButton, so the message
    // names only esiaButton, in package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
