/*
 * Exposes typed references to the ten child views of the generate_from_template_event_item layout,
 * held under a ConstraintLayout root. Both inflate overloads build the tree and pass it to bind.
 * bind resolves each view in a fixed order and remembers the id being sought, so a failure names
 * the first absent one. The fields include two buttons, two lists and three text views, all final
 * and set once in the constructor.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;

public final class GenerateFromTemplateEventItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout. clRequestTitle is a separate ConstraintLayout
   * found inside it, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ConstraintLayout clRequestTitle;

  @NonNull
  public final MaterialCardView cvRequest;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView rvMetaTemplates;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userNumber;

  private GenerateFromTemplateEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout clRequestTitle,
      @NonNull MaterialCardView cvRequest, @NonNull ImageView ivCopy,
      @NonNull MaterialButton nextButton, @NonNull RecyclerView rvMetaTemplates,
      @NonNull RecyclerView rvTemplates, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvTitle, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clRequestTitle = clRequestTitle;
    this.cvRequest = cvRequest;
    this.ivCopy = ivCopy;
    this.nextButton = nextButton;
    this.rvMetaTemplates = rvMetaTemplates;
    this.rvTemplates = rvTemplates;
    this.tvErrorDescription = tvErrorDescription;
    this.tvTitle = tvTitle;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateFromTemplateEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is built without a container's layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateFromTemplateEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs the layout params only. The third argument stays false so attaching is left
    // to the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.generate_from_template_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateFromTemplateEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one id variable, and each assigns it first, so breaking out leaves the
    // first missing id. For example, when everything up to ivCopy resolves but nextButton does
    // not, the error names nextButton.
    missingId: {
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

      id = R.id.cvRequest;
      MaterialCardView cvRequest = ViewBindings.findChildViewById(rootView, id);
      if (cvRequest == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The two RecyclerViews are looked up separately, so rvMetaTemplates must exist even when
      // rvTemplates does, and vice versa.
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

      id = R.id.tvErrorDescription;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userNumber;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      // Only the root is cast here, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new GenerateFromTemplateEventItemBinding((ConstraintLayout) rootView, cancelButton,
          clRequestTitle, cvRequest, ivCopy, nextButton, rvMetaTemplates, rvTemplates,
          tvErrorDescription, tvTitle, userNumber);
    }
    // The message gives the missing view's full resource name, so the failure points straight at
    // the layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
