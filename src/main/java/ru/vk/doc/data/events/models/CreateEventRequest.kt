/*
 * Serializable JSON body for creating an event, sending its type, employee, optional assigned
 * roles and an optional parent event.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventRequest(
    @SerialName("event_type_id")
    val eventTypeId: String,
    @SerialName("employee_id")
    val employeeId: String,
    @SerialName("assigned_roles")
    val assignedRoles: List<AssignedRole>?,
    @Required
    @SerialName("parent_event_id")
    val parentEventId: String? = null
)
