/*
 * Holds the views of one calendar day cell and reacts to taps by changing the fragment's shared
 * selection. The binder sets day before any tap; a tap is then checked against a list of accepted
 * cases. An accepted tap decides which end to move, redraws the calendar, and rebinds the confirm
 * button to return the tapped date.
 */
package ru.vk.vkdoc.ui.requests

import android.util.Log
import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.format.DateTimeFormatter
import ru.vk.vkdoc.databinding.CalendarDayLayoutBinding

class DayViewContainer(fragment: ChooseDateFragment, data: EventPreviewFragment.AnswerData, view: View) : ViewContainer(view) {
    /**
     * A tap before the first bind would throw UninitializedPropertyAccessException.
     */
    lateinit var day: CalendarDay // Will be set when this container is bound.
    val textView =
        CalendarDayLayoutBinding.bind(view).calendarDayText
    val background =
        CalendarDayLayoutBinding.bind(view).calendarRoundBgView
    val leftSide =
        CalendarDayLayoutBinding.bind(view).calendarRoundLeftBgView
    val rightSide =
        CalendarDayLayoutBinding.bind(view).calendarRoundRightBgView

    init {
        textView.setOnClickListener {
            val date = day.date
            val startDate = fragment.startDate
            val endDate = fragment.endDate
            Log.i("CoordinatorStateLog", fragment.isStartOfRange.toString())
            // A tap is ignored unless one of these cases holds: today, start-of-range mode with an
            // end set, end mode on or after the start, single mode, nothing selected yet, or a
            // start with no end.
            if (day.date == fragment.today ||
                fragment.isStartOfRange && endDate != null && date.isBefore(endDate) ||
                fragment.isStartOfRange && endDate != null && date.isAfter(endDate) ||
                (!fragment.isStartOfRange && startDate != null && (date.isAfter(startDate) || date == startDate)) ||
                (!fragment.isStartOfRange && startDate != null && fragment.isSingleDate) ||
                (startDate == null && endDate == null) ||
                (fragment.isStartOfRange && startDate != null && endDate == null)
            ) {
                // In start-of-range mode, a date after the end starts anew with the end cleared.
                // In range-end mode, a date on or after the start becomes the end, unless it
                // equals the start. Every other case moves the start.
                if (startDate != null) {
                    if (fragment.isStartOfRange && endDate != null && date.isAfter(endDate)) {
                        fragment.startDate = date
                        fragment.endDate = null
                    } else if (date >= startDate && !fragment.isStartOfRange && !fragment.isSingleDate) {
                        if (date != startDate) {
                            fragment.endDate = date
                        }
                    } else {
                        fragment.startDate = date
                    }
                } else {
                    fragment.startDate = date
                }
                fragment.binding?.calendarView?.notifyCalendarChanged()
                // Sends the tapped date itself as yyyy-MM-dd, not startDate or endDate.
                fragment.binding?.mbDateChosen?.setOnClickListener {
                    fragment.navController?.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set(
                            "day",
                            Pair(
                                data.formAttrId,
                                date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                            )
                        )
                    fragment.navController?.popBackStack()
                }
                fragment.setupBottomBlock()
            }
        }
    }
}
