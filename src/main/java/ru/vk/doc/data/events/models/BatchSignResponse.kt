/*
 * Carries batch signing outcome counts, serialized under the JSON keys success_count and
 * error_count.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BatchSignResponse(
    @SerialName("success_count")
    val successCount: Int,
    @SerialName("error_count")
    val errorCount: Int,
)
