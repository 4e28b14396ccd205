/*
 * The employee an event is about, as the event list and detail carry it.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventEmployee(
    @SerialName("first_name") val firstName: String = "",
    @SerialName("second_name") val secondName: String? = null,
    @SerialName("middle_name") val middleName: String = "",
    val unit: String? = null,
    @SerialName("legal_unit") val legalUnit: String? = null,
)
