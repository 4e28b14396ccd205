/*
 * Binds the calendar_day_layout cell: a FrameLayout root holding a day TextView and three plain
 * background Views. inflate creates the cell and hands it to bind. bind finds the text and then
 * the centre, left and right background views in that order, and throws naming the first missing
 * id. The binding only exposes these views; their visibility and drawables are set by the caller.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.vk.vkdoc.R;

public final class CalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calendarDayText;

  /**
   * Typed only as View, so nothing here depends on what widget the XML uses for this background.
   */
  @NonNull
  public final View calendarRoundBgView;

  @NonNull
  public final View calendarRoundLeftBgView;

  @NonNull
  public final View calendarRoundRightBgView;

  private CalendarDayLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView calendarDayText, @NonNull View calendarRoundBgView,
      @NonNull View calendarRoundLeftBgView, @NonNull View calendarRoundRightBgView) {
    this.rootView = rootView;
    this.calendarDayText = calendarDayText;
    this.calendarRoundBgView = calendarRoundBgView;
    this.calendarRoundLeftBgView = calendarRoundLeftBgView;
    this.calendarRoundRightBgView = calendarRoundRightBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached cell with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is a separate step gated on
    // attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calendarDayText;
      TextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      // The three background views are checked after the text, so with several missing the message
      // names the earliest one in this order.
      id = R.id.calendarRoundBgView;
      View calendarRoundBgView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRoundBgView == null) {
        break missingId;
      }

      id = R.id.calendarRoundLeftBgView;
      View calendarRoundLeftBgView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRoundLeftBgView == null) {
        break missingId;
      }

      id = R.id.calendarRoundRightBgView;
      View calendarRoundRightBgView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRoundRightBgView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new CalendarDayLayoutBinding((FrameLayout) rootView, calendarDayText,
          calendarRoundBgView, calendarRoundLeftBgView, calendarRoundRightBgView);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
