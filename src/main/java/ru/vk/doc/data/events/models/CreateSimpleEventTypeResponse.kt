/*
 * Decodes the reply to event-type creation, mapping the JSON key event_type_id to eventTypeId.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateSimpleEventTypeResponse(
    @SerialName("event_type_id")
    val eventTypeId: String,
)
