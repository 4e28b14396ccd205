/*
 * Serializable request holding limit, offset and sort fields; the sort pair serializes as
 * snake_case keys.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaginationRequest(
    val limit: Int,
    val offset: Int,
    @SerialName("sort_by") val sortBy: String,
    @SerialName("sort_order") val sortOrder: String,
)
