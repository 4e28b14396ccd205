/*
 * Gives typed access to the views of the colleague_item layout: a ConstraintLayout root holding an
 * ImageView and two TextViews for a name and a description. Construction always goes through bind,
 * reached directly or from either inflate overload. bind finds each child by id and throws before
 * building if any is missing.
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

import ru.vk.vkdoc.R;

public final class ColleagueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColleague;

  @NonNull
  public final TextView tvColleagueDescription;

  @NonNull
  public final TextView tvColleagueName;

  private ColleagueItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivColleague,
      @NonNull TextView tvColleagueDescription, @NonNull TextView tvColleagueName) {
    this.rootView = rootView;
    this.ivColleague = ivColleague;
    this.tvColleagueDescription = tvColleagueDescription;
    this.tvColleagueName = tvColleagueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleagueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.colleague_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Checked in the order ivColleague, tvColleagueDescription, tvColleagueName. If only
    // tvColleagueName is missing, the first two lookups pass and the exception names
    // tvColleagueName.
    missingId: {
      id = R.id.ivColleague;
      ImageView ivColleague = ViewBindings.findChildViewById(rootView, id);
      if (ivColleague == null) {
        break missingId;
      }

      id = R.id.tvColleagueDescription;
      // The result is cast to TextView on assignment, since findChildViewById is generic; a view
      // of another class under this id throws ClassCastException.
      TextView tvColleagueDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvColleagueDescription == null) {
        break missingId;
      }

      id = R.id.tvColleagueName;
      TextView tvColleagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvColleagueName == null) {
        break missingId;
      }

      return new ColleagueItemBinding((ConstraintLayout) rootView, ivColleague,
          tvColleagueDescription, tvColleagueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
