/*
 * Batch signing result counts, read from the snake_case JSON keys success_count and error_count.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompanyBatchSignResponse(
    @SerialName("success_count")
    val successCount: Long,
    @SerialName("error_count")
    val errorCount: Long,
)
