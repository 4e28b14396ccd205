/*
 * Decodes the JSON key event_batch_id into eventBatchId through kotlinx.serialization.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventBatchResponse(
    @SerialName("event_batch_id") val eventBatchId: String
)
