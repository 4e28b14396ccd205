/*
 * Carries one business trip's start date, end date and day count as serializable strings.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

@Serializable
data class BusinessTripDisplayItem(
    val startDate: String,
    val endDate: String,
    val daysCount: String
)
