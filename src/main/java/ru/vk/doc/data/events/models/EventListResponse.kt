/*
 * Response to an event list request, holding one page of events and several counters read from
 * snake_case JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only events and total_count are required when decoding; the other counters fall back to null if
 * their keys are absent.
 */
@Serializable
data class EventListResponse(
    val events: List<EventListItem>,
    @SerialName("total_count")
    val totalCount: Long,

    @SerialName("finished_count")
    val finishedCount: Long? = null,

    @SerialName("total_count_all")
    val totalCountAll: Long? = null,

    @SerialName("total_count_my_all")
    val totalCountMyAll: Long? = null,

    @SerialName("total_count_my")
    val totalCountMy: Long? = null
)
