/*
 * Serializable event id, under key event_id, with its list of SignDocument entries.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignEvent(
    @SerialName("event_id") val eventId: String,
    val documents: List<SignDocument>
)
