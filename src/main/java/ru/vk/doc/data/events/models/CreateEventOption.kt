/*
 * Serializable option that ties one employee, given by id, name and personnel number, to an event
 * type given by id and name.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of these snake_case keys is missing.
 */
@Serializable
data class CreateEventOption(
    @SerialName("option_name")
    val optionName: String,
    @SerialName("employee_id")
    val employeeId: String,
    @SerialName("event_type_id")
    val eventTypeId: String,
    @SerialName("event_type_name")
    val eventTypeName: String,
    @SerialName("employee_name")
    val employeeName: String,
    @SerialName("personnel_number")
    val personnelNumber: String,
)
