/*
 * Holds the month header's text view, which the fragment's month binder fills with month and year.
 */
package ru.vk.vkdoc.ui.requests

import android.view.View
import com.kizitonwose.calendarview.ui.ViewContainer
import ru.vk.vkdoc.databinding.CalendarHeaderLayoutBinding

class MonthViewContainer(view: View) : ViewContainer(view) {
    val textView =
        CalendarHeaderLayoutBinding.bind(view).headerText
}
