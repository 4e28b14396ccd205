/*
 * Serializable sort and paging options; every field defaults to null so missing keys still decode,
 * and limit and offset stay mutable after creation.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    @SerialName("sort_by")
    val sortBy: String? = null,
    @SerialName("sort_order")
    val sortOrder: String? = null,
    var limit: Int? = null,
    var offset: Int? = null,
)
