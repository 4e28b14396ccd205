/*
 * Serializable pair of a file id and its expiry, mapped from snake_case JSON keys, with expiry
 * left as an unparsed string.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CacheFileResponse(
    @SerialName("file_id") val fileId: String,
    @SerialName("expired_at") val expiredAt: String
)
