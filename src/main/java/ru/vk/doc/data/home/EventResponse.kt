/*
 * Describes one event decoded by kotlinx.serialization, with its company, employee, type,
 * documents, attributes and permissions.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails on any missing key, and createdAt and deadline stay
 * unparsed strings.
 */
@Serializable
data class EventResponse(
    @SerialName("active_nodes") val activeNodes: List<List<ActiveNodeResponse>>,
    val attributes: List<AttributeResponse>,
    val company: EventCompanyResponse,
    @SerialName("created_at") val createdAt: String,
    val deadline: String,
    val documents: List<DocumentResponse>,
    val employee: EventEmployeeResponse,
    @SerialName("event_type") val eventType: EventTypeResponse,
    val id: String,
    val permissions: PermissionsResponse,
)
