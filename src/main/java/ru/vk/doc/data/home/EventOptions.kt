/*
 * Holds an employee's event type as read from JSON, with the snake_case keys mapped onto Kotlin
 * properties.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so decoding throws if any key is missing from the input.
 */
@Serializable
data class EventOptions(
    @SerialName("employee_id")
    val employeeId: String,

    @SerialName("event_type_id")
    val eventTypeId: String,

    @SerialName("event_type_name")
    val eventTypeName: String,
)
