/*
 * Request body for listing events: pagination and filters may be null, but urgent_first has no
 * default and must always be set.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventListRequest(
    val pagination: Pagination? = null,
    val filters: EventListRequestFilters? = null,
    @SerialName("urgent_first") val urgentFirst: Boolean
)
