package ru.vk.doc.data.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Событие подписания.
 */
@Serializable
data class PepSignEvent(
    @SerialName("event_id") val eventId: String
)
