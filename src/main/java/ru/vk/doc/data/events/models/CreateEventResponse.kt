package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Ответ с eventId
@Serializable
data class CreateEventResponse(
    @SerialName("event_id") val eventId: String
)
