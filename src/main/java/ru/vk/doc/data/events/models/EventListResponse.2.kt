/*
 * Turns the counters of an event list response into the mobile filter entries offered to a user
 * role, each entry carrying its count.
 */
package ru.vk.doc.data.events.models

import ru.vk.doc.redux.events.EventAvailableFilterModel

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
