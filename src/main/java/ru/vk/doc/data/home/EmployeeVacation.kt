/*
 * Holds an employee's vacation summary read from JSON; every field defaults to null when its key
 * is absent, so callers must expect any subset of them to be missing.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmployeeVacation(
    @SerialName("available_days") val availableDays: Int? = null,
    @SerialName("upcoming_from") val upcomingFrom: String? = null,
    @SerialName("upcoming_till") val upcomingTill: String? = null,
    @SerialName("event_type_id") val eventTypeId: String? = null,
    @SerialName("upcoming_event_id") val upcomingEventId: String? = null,
)
