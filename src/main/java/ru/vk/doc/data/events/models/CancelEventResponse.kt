/*
 * Serializable wrapper for one event id string, mapped to the JSON key event_id.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelEventResponse(
    @SerialName("event_id") val eventId: String
)
