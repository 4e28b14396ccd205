/*
 * Holds a paged event list together with its loading flags, the available filters and the filter
 * currently chosen.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventFilters
import ru.vk.doc.redux.events.mappers.EventsListMapper

/**
 * The defaults give page zero, an empty list, no loading and no further page to fetch.
 */
data class ChildrenEventListingState(
    val currentPage: Int = 0,
    val pagingLoading: Boolean = false,
    val canLoadNextPage: Boolean = false,
    val eventList: List<EventsListMapper.EventListDisplayItem> = listOf(),
    val filters: EventFilters = EventFilters(false, listOf()),
    val isSkeletonLoading: Boolean = false,
    val currentFilter: EventAvailableFilterModel = EventAvailableFilterModel.DefaultMobileFilters.onMeFilter(),
)
