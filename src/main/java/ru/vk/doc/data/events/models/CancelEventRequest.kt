/*
 * Serializable request of a required reason id and an optional comment, which is null when absent.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelEventRequest(
    @SerialName("reason_id") val reasonId: Long,
    @SerialName("comment") val comment: String? = null
)
