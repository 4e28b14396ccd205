/*
 * Turns a fetched event page into the actions that store it, appending the newly mapped items to
 * the current list and dispatching the response's filter counters alongside. Root listings branch
 * on the stored user role and return the list update for the caller to dispatch. Linked listings
 * fold the filters and items into a copy of the children listing state.
 */
package ru.vk.doc.redux.events.helpers

import ru.vk.doc.data.events.models.EventListResponse
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.data.events.models.mapCounterToFilters
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.thunk.EmptyAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFilters
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.EventsListMapper

// A glue class handling the different event listing responses
class EventListingAdapter(
    private val userPreferenceManager: UserPreferenceManager,
) {
    /**
     * Returns the list action instead of dispatching it, but dispatches the filter update right
     * away, and for companies also the total count, so these go out before the caller can dispatch
     * the returned action.
     */
    fun handleRootEventListResponse(
        eventListResponse: EventListResponse, mappedEventList: List<EventsListMapper.EventListDisplayItem>,
        currentEventListState: List<EventsListMapper.EventListDisplayItem>,
        dispatch: (Any) -> Unit
    ): UIAction {
        // A role other than employee or company dispatches nothing and yields EmptyAction.Dumb.
        val action: UIAction = when (userPreferenceManager.currentUserRole) {
            "employee" -> {
                val action = EventAction.UpdateEventList(
                        currentEventListState + mappedEventList
                    )
                dispatch.invoke(
                    EventAction.UpdateEventsFiltersModels(
                        EventFilters(false, filters = eventListResponse.mapCounterToFilters("employee")),
                        userRole = "employee"
                    )
                )
                action
            }
            "company" -> {
                val action = EventAction.UpdateCompanyEventList(
                        currentEventListState + mappedEventList
                    )
                dispatch.invoke(
                    EventAction.UpdateEventsFiltersModels(
                        EventFilters(false, filters = eventListResponse.mapCounterToFilters("company")),
                        userRole = "company"
                    )
                )
                // Only the company branch sets the total count; the employee branch does not
                // dispatch it here.
                dispatch.invoke(
                    EventAction.SetCurrentEventListTotalCount(eventListResponse.totalCount.toInt())
                )
                action
            }
            else -> EmptyAction.Dumb
        }
        return action
    }

    fun handleLinkedEventListingResponse(
        eventListResponse: EventListResponse, mappedEventList: List<EventsListMapper.EventListDisplayItem>,
        currentEventListState: List<EventsListMapper.EventListDisplayItem>,
        pagination: Pagination, state: EventsState, dispatch: (Any) -> Unit
    ): UIAction {
        // Unlike the root handler, this does not branch on role: the stored role goes straight to
        // the counter mapping, and the total count is always dispatched.
        val filters = eventListResponse.mapCounterToFilters(userPreferenceManager.currentUserRole)
        dispatch.invoke(
            EventAction.SetCurrentEventListTotalCount(eventListResponse.totalCount.toInt())
        )

        // Copying keeps every other field of the children listing state and replaces only the
        // filters and the list. The pagination parameter is not read.
        return EventAction.SetChildrenEventListingState(
            state.childrenEventListingState.copy(
                filters = EventFilters(false, filters = filters),
                eventList = currentEventListState + mappedEventList
            )
        )
    }
}
