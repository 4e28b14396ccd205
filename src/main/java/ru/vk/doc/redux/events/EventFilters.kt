/*
 * Holds the available filter list with a flag for loading state.
 */
package ru.vk.doc.redux.events

data class EventFilters(
    val isLoading: Boolean,
    val filters: List<EventAvailableFilterModel>
)
