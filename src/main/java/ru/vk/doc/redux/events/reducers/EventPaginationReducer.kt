/*
 * Computes the paging fields of the events state: the current page, whether the next page may be
 * loaded, the paging loaders of the employee and company lists, the children listing's paging and
 * the filtered total count. Actions it does not handle leave the state unchanged.
 */
package ru.vk.doc.redux.events.reducers

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState

class EventPaginationReducer : Reducer<EventsState> {

    override fun reduce(action: UIAction, state: EventsState): EventsState {
        return when (action) {
            is EventAction.UpdateCurrentPage -> state.copy(currentPage = action.page)
            is EventAction.UpdateCanLoadNextPage -> state.copy(canLoadNextPage = action.canLoadNextPage)
            is EventAction.UpdatePagingLoader ->
                if (action.userRole == EventReducer.COMPANY) state.copy(companyPagingLoading = action.isLoading)
                else state.copy(pagingLoading = action.isLoading)
            is EventAction.UpdateChildrenEventListingPagination -> state.copy(
                childrenEventListingState = state.childrenEventListingState.copy(
                    pagingLoading = action.pagingLoading,
                    canLoadNextPage = action.canLoadNextPage,
                    currentPage = action.currentPage
                )
            )
            is EventAction.SetCurrentEventListTotalCount -> state.copy(
                currentEventListTotalCount = action.count,
                currentEventListTotalCountLoaderShown = false
            )
            else -> state
        }
    }
}
