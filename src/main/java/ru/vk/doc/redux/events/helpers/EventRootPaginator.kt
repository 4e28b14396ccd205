/*
 * Drives the pagination state of the events list by dispatching EventAction values to a
 * redux-style store, keeping no state of its own and reading the current user role on each call
 * that needs it. Callers show a loader with checkLoadersAppearing before a request. On success
 * they call updatePagination to move the offset forward, or stopPagination or checkCanLoadNextPage
 * to end paging. resetPaginationState empties the lists and rewinds the offset before a fresh
 * load.
 */
package ru.vk.doc.redux.events.helpers

import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState

class EventRootPaginator(private val userPreferenceManager: UserPreferenceManager) : Paginator {

    override fun updatePagination(dispatch: (Any) -> Unit, pagination: Pagination, currentPage: Int, state: EventsState) {
        dispatch(EventAction.UpdatePagingLoader(false, userRole = userPreferenceManager.currentUserRole))
        // The page value is an item offset that grows by the page limit, 10 when none is given:
        // currentPage 20 with a null limit becomes 30.
        dispatch(EventAction.UpdateCurrentPage(currentPage + (pagination.limit ?: 10)))
        dispatch(EventAction.ShowLoader(false, userPreferenceManager.currentUserRole))
    }

    override fun stopPagination(dispatch: (Any) -> Unit, state: EventsState) {
        dispatch(EventAction.UpdatePagingLoader(false, userPreferenceManager.currentUserRole))
        dispatch(EventAction.UpdateCurrentPage(0))
        dispatch(EventAction.UpdateCanLoadNextPage(false))
        dispatch(EventAction.ShowLoader(false, userPreferenceManager.currentUserRole))
    }

    override fun checkCanLoadNextPage(canLoadNextPage: Boolean, dispatch: (Any) -> Unit, state: EventsState) {
        if (!canLoadNextPage) {
            dispatch(EventAction.ShowLoader(false, userPreferenceManager.currentUserRole))
            dispatch(EventAction.UpdatePagingLoader(false, userPreferenceManager.currentUserRole))
        }
    }

    internal fun checkLoadersAppearing(currentPage: Int, dispatch: (Any) -> Unit) {
        // An offset of 0 means the first load, so the full-screen loader is shown; later pages
        // show only the paging loader.
        if (currentPage > 0)
            dispatch(EventAction.UpdatePagingLoader(true, userPreferenceManager.currentUserRole))
        else
            dispatch(EventAction.ShowLoader(true, userPreferenceManager.currentUserRole))
    }

    override fun resetPaginationState(dispatch: (Any) -> Unit, userRole: String, state: EventsState) {
        dispatch(EventAction.UpdateCanLoadNextPage(true))
        dispatch(EventAction.UpdateCurrentPage(0))

        // For a role other than "employee" or "company" no event list is cleared, but the policy
        // list below is cleared either way.
        if (userRole == "employee")
            dispatch(EventAction.UpdateEventList(listOf()))
        else if (userRole == "company")
            dispatch(EventAction.UpdateCompanyEventList(listOf()))

        dispatch(EventAction.UpdatePolicyList(listOf()))
    }

    /**
     * Overrides the interface default so that the user role is passed with ShowLoader.
     */
    override fun handlePaginationListingError(errorResponse: ErrorResponse, dispatch: (Any) -> Unit) {
        dispatch(EventAction.ShowLoader(false, userPreferenceManager.currentUserRole))
        dispatch(EventAction.ShowErrorMessage(errorResponse.message))
    }
}
