/*
 * Binds the request_filter_button layout, which is inflated straight into a caller's parent rather
 * than into a root of its own, so the parent itself serves as root. The holder exposes that parent
 * as a plain View, together with the TextView indicator and the CheckedTextView label found inside
 * it.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class RequestFilterButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView indicator;

  @NonNull
  public final CheckedTextView label;

  private RequestFilterButtonBinding(@NonNull View rootView, @NonNull TextView indicator,
      @NonNull CheckedTextView label) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's views are added directly into it, so null is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given non-null parent, so bind receives parent and
    // looks the children up under it.
    inflater.inflate(R.layout.request_filter_button, parent);
    return bind(parent);
  }

  @NonNull
  public static RequestFilterButtonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      CheckedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RequestFilterButtonBinding(rootView, indicator, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
