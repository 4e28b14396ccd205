/*
 * Response body holding the download data for an event batch's document zip.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class GetEventBatchDocumentZipResponse(
    val download: EventDocumentDownload
)
