/*
 * Inflates sign_event_item, or binds an existing root, and exposes fifteen required descendants as
 * final fields beside the ConstraintLayout root. These include a Barrier, a nested
 * ConstraintLayout, two MaterialCardViews, two MaterialButtons, three RecyclerViews and several
 * TextViews. Construction goes only through bind, reached directly or from either inflate
 * overload. bind resolves the views one at a time in declaration order and stops at the first one
 * that is absent. The fields are never reassigned, so an instance always refers to the view tree
 * it was built from.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class SignEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view. It is bound and required like any other child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * The lookups search the whole subtree below the root, so a bound view may sit inside this
   * nested layout or outside it. The binding does not record which.
   */
  @NonNull
  public final ConstraintLayout clRequestTitle;

  @NonNull
  public final MaterialCardView cvLabel;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * nextButtonCounter and nextButtonText are separate TextViews from nextButton, and the binding
   * keeps no link between the three. Each one must be updated through its own field.
   */
  @NonNull
  public final TextView nextButtonCounter;

  @NonNull
  public final TextView nextButtonText;

  /**
   * The binding attaches no adapter to any of the three RecyclerViews; whoever holds it must
   * supply one.
   */
  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final RecyclerView rvMetaTemplates;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelGoskey;

  @NonNull
  public final TextView tvLabelNoUnep;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order follows the fields and must match the argument list in bind. Neighbouring
   * parameters share types, such as three RecyclerViews in a row, so a swapped argument would
   * still compile and bind the wrong widget.
   */
  private SignEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout clRequestTitle,
      @NonNull MaterialCardView cvLabel, @NonNull MaterialCardView cvRequest,
      @NonNull MaterialButton nextButton, @NonNull TextView nextButtonCounter,
      @NonNull TextView nextButtonText, @NonNull RecyclerView rvDocument,
      @NonNull RecyclerView rvMetaTemplates, @NonNull RecyclerView rvTemplates,
      @NonNull TextView tvLabel, @NonNull TextView tvLabelGoskey, @NonNull TextView tvLabelNoUnep,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancelButton = cancelButton;
    this.clRequestTitle = clRequestTitle;
    this.cvLabel = cvLabel;
    this.cvRequest = cvRequest;
    this.nextButton = nextButton;
    this.nextButtonCounter = nextButtonCounter;
    this.nextButtonText = nextButtonText;
    this.rvDocument = rvDocument;
    this.rvMetaTemplates = rvMetaTemplates;
    this.rvTemplates = rvTemplates;
    this.tvLabel = tvLabel;
    this.tvLabelGoskey = tvLabelGoskey;
    this.tvLabelNoUnep = tvLabelNoUnep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's top view. A parent, if given, only supplies
    // LayoutParams, unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.sign_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignEventItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Of fifteen lookups, only the first missing view is reported. If both rvDocument and tvTitle
    // were absent, id would be R.id.rvDocument at the break, and tvTitle would never be searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      // Each null check must break before the next assignment to id; otherwise the reported name
      // would belong to a later view.
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clRequestTitle;
      ConstraintLayout clRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRequestTitle == null) {
        break missingId;
      }

      id = R.id.cvLabel;
      MaterialCardView cvLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvLabel == null) {
        break missingId;
      }

      id = R.id.cvRequest;
      MaterialCardView cvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cvRequest == null) {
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

      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.rvMetaTemplates;
      RecyclerView rvMetaTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvMetaTemplates == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelGoskey;
      TextView tvLabelGoskey = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGoskey == null) {
        break missingId;
      }

      id = R.id.tvLabelNoUnep;
      TextView tvLabelNoUnep = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNoUnep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments are positional and must keep the constructor's order. The root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new SignEventItemBinding((ConstraintLayout) rootView, barrier, cancelButton,
          clRequestTitle, cvLabel, cvRequest, nextButton, nextButtonCounter, nextButtonText,
          rvDocument, rvMetaTemplates, rvTemplates, tvLabel, tvLabelGoskey, tvLabelNoUnep, tvTitle);
    }
    // Reached only through a break, when id holds the ID that failed. The NullPointerException
    // also reaches callers of inflate, since both overloads call bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
