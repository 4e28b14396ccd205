/*
 * Serializable options for creating an event type, mapping snake_case JSON keys to properties.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only assignable_roles must be present; absent copy lists decode as empty lists.
 */
@Serializable
data class CreateEventTypeOptions(
    @SerialName("assignable_roles")
    val assignableRoles: AssignableRoles,
    @SerialName("copy_documents")
    val copyDocuments: List<CreateEventTypeOptionsCopyItem> = emptyList(),
    @SerialName("copy_attributes")
    val copyAttributes: List<CreateEventTypeOptionsCopyItem> = emptyList()
)
