/*
 * Describes an employee decoded from snake_case JSON; every field is required, including the event
 * type list.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Employee(
    val id: String,
    @SerialName("personnel_number")
    val personnelNumber: String,
    val name: String,
    @SerialName("event_types")
    val eventTypes: List<EventTypeItem>
)
