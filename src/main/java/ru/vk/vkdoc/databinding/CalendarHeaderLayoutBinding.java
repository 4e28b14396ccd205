/*
 * Binds the calendar_header_layout, whose entire content is a single TextView root. bind checks
 * the view for null, casts it, and stores the same object as both the root and headerText. inflate
 * builds the view against an optional parent and then binds it.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.vk.vkdoc.R;

public final class CalendarHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private CalendarHeaderLayoutBinding(@NonNull TextView rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderLayoutBinding bind(@NonNull View rootView) {
    // Gives a named failure for a null view, because no id lookup runs that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerText is the root itself, so a root that is not a TextView throws ClassCastException
    // here.
    TextView headerText = (TextView) rootView;

    return new CalendarHeaderLayoutBinding((TextView) rootView, headerText);
  }
}
