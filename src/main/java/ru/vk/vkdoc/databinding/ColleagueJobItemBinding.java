/*
 * Gives typed access to the single TextView of the colleague_job_item layout, under a
 * ConstraintLayout root; inflate builds the views and bind checks that the text view is present
 * before wrapping them.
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

import ru.vk.vkdoc.R;

public final class ColleagueJobItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvColleagueType;

  private ColleagueJobItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvColleagueType) {
    this.rootView = rootView;
    this.tvColleagueType = tvColleagueType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleagueJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.colleague_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueJobItemBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block: a missing view throws at once, naming the
    // id via getResourceName.
    int id = R.id.tvColleagueType;
    TextView tvColleagueType = ViewBindings.findChildViewById(rootView, id);
    if (tvColleagueType == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ColleagueJobItemBinding((ConstraintLayout) rootView, tvColleagueType);
  }
}
