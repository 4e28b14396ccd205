/*
 * Decodes a JSON object whose event_batches array maps to eventBatches through
 * kotlinx.serialization.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventBatchListResponse(
    @SerialName("event_batches") val eventBatches: List<EventBatchItem>
)
