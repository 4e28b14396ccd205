/*
 * Wraps the JSON event_types array as a list for kotlinx.serialization.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventOptionsEventTypes(
    @SerialName("event_types") val eventTypes: List<EventTypeItem>
)
