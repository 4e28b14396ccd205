/*
 * Serializable event list response holding the events plus finished and total counts, read from
 * the snake_case JSON keys finished_count and total_count.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventListResponse(
    val events: List<EventResponse>,
    @SerialName("finished_count")
    val finishedCount: Int,
    @SerialName("total_count")
    val totalCount: Int,
)
