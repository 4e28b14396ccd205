/*
 * Serializable wrapper holding a list of event IDs under the "event_ids" JSON key.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventBatchDocumentZipRequest(
    @SerialName("event_ids")
    val eventIds: List<String>,
)
