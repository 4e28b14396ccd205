/*
 * Serializable wrapper carrying one download ID, read from the "download_id" JSON key.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventBatchDocumentZipResponse(
    @SerialName("download_id") val downloadId: String,
)
