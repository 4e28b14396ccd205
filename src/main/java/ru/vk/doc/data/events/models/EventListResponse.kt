/*
 * Response to an event list request, holding one page of events and several counters read from
 * snake_case JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.redux.events.EventAvailableFilterModel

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

/**
 * Turns the counters of an event list response into the mobile filter entries offered to a user
 * role, each entry carrying its count.
 */
fun EventListResponse.mapCounterToFilters(userRole: String): List<EventAvailableFilterModel> {
    // Employees get on-me, in-work and all entries; a null counter becomes 0, so a missing
    // totalCountMy gives onMeFilter(0).
    return if (userRole == "employee") {
        mutableListOf(
            EventAvailableFilterModel.DefaultMobileFilters.onMeFilter(
                totalCountMy?.toInt() ?: 0
            ),
            EventAvailableFilterModel.DefaultMobileFilters.inWork(
                totalCountMyAll?.toInt() ?: 0
            ),
            EventAvailableFilterModel.DefaultMobileFilters.all(
                totalCountAll?.toInt() ?: 0
            )
        )
    } else if (userRole == "company") {
        // Companies get no in-work entry.
        mutableListOf(
            EventAvailableFilterModel.DefaultMobileFilters.onMeFilter(
                totalCountMy?.toInt() ?: 0
            ),
            EventAvailableFilterModel.DefaultMobileFilters.all(
                totalCountAll?.toInt() ?: 0
            ),
        )
    } else {
        // Any other role gets no filters.
        mutableListOf()
    }
}
