/*
 * Serializable response pairing a list of event items with a Long total count; both fields are
 * required in the JSON, since neither has a default.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventListToPaperResponse(
    @SerialName("events")
    val events: List<EventListItem>,
    @SerialName("total_count")
    val totalCount: Long,
)
