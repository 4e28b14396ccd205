/*
 * Serializable date strings, day-count text and optional extra-period badge count for an event.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

@Serializable
data class EventDatesDisplayItem(
    val startDate: String = "",
    val endDate: String = "",
    val additionalPeriodsBadgeCount: Int? = null,
    val daysCount: String = "",
)
