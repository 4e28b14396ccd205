/*
 * Sets the contract for pagination helpers that turn paging events into EventAction dispatches.
 * Implementations receive the store's dispatch function and the current EventsState on each call,
 * rather than holding state themselves.
 */
package ru.vk.doc.redux.events.helpers

import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState

interface Paginator {

    fun updatePagination(dispatch: (Any) -> Unit, pagination: Pagination, currentPage: Int, state: EventsState)

    fun stopPagination(dispatch: (Any) -> Unit, state: EventsState)

    fun checkCanLoadNextPage(canLoadNextPage: Boolean, dispatch: (Any) -> Unit, state: EventsState)

    fun resetPaginationState(dispatch: (Any) -> Unit, userRole: String, state: EventsState)

    /**
     * By default the loader is hidden without passing a user role.
     */
    fun handlePaginationListingError(errorResponse: ErrorResponse, dispatch: (Any) -> Unit) {
        dispatch(EventAction.ShowLoader(false))
        dispatch(EventAction.ShowErrorMessage(errorResponse.message))
    }


    /**
     * When the error code contains "not_found_employee", only the callback runs and nothing is
     * dispatched; any other error shows its message.
     */
    fun convertPolicyListError(errorResponse: ErrorResponse, dispatch: (Any) -> Unit, onNotFoundCase: () -> Unit){
        if (errorResponse.errorCode.contains("not_found_employee"))
            onNotFoundCase.invoke()
        else
            dispatch(EventAction.ShowErrorMessage(errorResponse.message))
    }
}
