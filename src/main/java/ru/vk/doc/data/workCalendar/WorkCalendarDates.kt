/*
 * Serializable wrapper holding a list of work calendar dates.
 */
package ru.vk.doc.data.workCalendar

import kotlinx.serialization.Serializable

@Serializable
internal data class WorkCalendarDates(
    val dates: List<WorkCalendarDate>
)
