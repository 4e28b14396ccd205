/*
 * Serializable record tying an event, node and document to a hash; the ids are read from
 * snake_case JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventFileHash(
    @SerialName("event_id") val eventId: String,
    @SerialName("node_id") val nodeId: String,
    @SerialName("document_id") val documentId: String,
    val hash: String,
)
