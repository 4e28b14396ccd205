/*
 * Wraps a calendar day cell's view for the calendar library to bind.
 */
package ru.vk.vkdoc.ui.requests

import android.view.View

import com.kizitonwose.calendarview.ui.ViewContainer

class DayViewContainer(view: View) : ViewContainer(view)
