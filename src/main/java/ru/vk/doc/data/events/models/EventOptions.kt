/*
 * Serializable event options that hold the total available vacation days and a per-type breakdown,
 * each null when missing from the payload.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventOptions(
    @SerialName("available_vacation_days") val availableVacationDays: Int? = null,
    @SerialName("available_vacation_days_by_types") val availableVacationDaysByTypes: List<VacationAvailableDays>? = null
)
