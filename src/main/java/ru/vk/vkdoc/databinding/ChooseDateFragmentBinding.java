/*
 * Binds R.layout.choose_date_fragment, with a ConstraintLayout root, to eight views, including a
 * CalendarView from the kizitonwose calendar library and a MaterialButton. Both inflate overloads
 * end in bind, which resolves each id in the listed order and returns a binding only when all
 * eight are present. A missing id aborts with a NullPointerException that names it, and views
 * after it are not searched.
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
import com.kizitonwose.calendarview.CalendarView;

import ru.vk.vkdoc.R;

public final class ChooseDateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as the library's CalendarView, not android.widget.CalendarView, so the layout must
   * declare that class under this id.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final MaterialButton mbDateChosen;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvSelectedDate;

  /**
   * Assignment only; bind is its sole caller and has already checked every argument for null.
   */
  private ChooseDateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull CalendarView calendarView,
      @NonNull MaterialButton mbDateChosen, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvClear,
      @NonNull TextView tvDateTitle, @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.calendarView = calendarView;
    this.mbDateChosen = mbDateChosen;
    this.title = title;
    this.titleContainer = titleContainer;
    this.tvClear = tvClear;
    this.tvDateTitle = tvDateTitle;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseDateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the root then has no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseDateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.choose_date_fragment, parent, false);
    // Attaching is a separate step so that the returned root is the layout's own; with
    // attachToParent true, a parent must be supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDateFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.mbDateChosen;
      MaterialButton mbDateChosen = ViewBindings.findChildViewById(rootView, id);
      if (mbDateChosen == null) {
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

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // Reached with all eight views non-null; the root is cast to ConstraintLayout only now.
      return new ChooseDateFragmentBinding((ConstraintLayout) rootView, btnBack, calendarView,
          mbDateChosen, title, titleContainer, tvClear, tvDateTitle, tvSelectedDate);
    }
    // For a root lacking tvClear, id holds R.id.tvClear after five successful lookups, so
    // getResourceName yields a name ending in id/tvClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
