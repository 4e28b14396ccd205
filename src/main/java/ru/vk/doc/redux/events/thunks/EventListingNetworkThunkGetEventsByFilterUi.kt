/*
 * Runs after a page of events has been mapped: it always dispatches the prepared UI action, then
 * either advances or stops the paginator.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.data.events.models.EventListResponse
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.helpers.Paginator
import ru.vk.doc.redux.events.mappers.EventsListMapper

internal class EventListingNetworkThunkGetEventsByFilterUi(
    private val response: EventListResponse,
    private val pagination: Pagination,
    private val eventList: List<EventsListMapper.EventListDisplayItem>,
    private val dispatch: (Any) -> Unit,
    private val action: UIAction,
    private val paginator: Paginator,
    private val currentPage: Int,
    private val state: EventsState,
){
    operator fun invoke(){
        // A page counts as full when it holds exactly limit events, or 10 if limit is null, and
        // more remain while the shown list size differs from totalCount. Example: limit 20, 20
        // events, 40 shown of 55 leads to updatePagination, while 12 events lead to
        // stopPagination.
        if (response.events.size == (pagination.limit ?: 10) &&
            eventList.size != response.totalCount.toInt()
        ) {
            dispatch(action)
            paginator.updatePagination(
                dispatch = dispatch,
                pagination = pagination,
                currentPage = currentPage,
                state = state
            )
        } else {
            dispatch(action)
            paginator.stopPagination(dispatch = dispatch, state = state)
        }
    }
}
