/*
 * Turns search and fetch actions for three paged lists into thunk dispatches: company employees,
 * event employees and event attribute catalog items. Search actions dispatch a thunk built from
 * the search text. Fetch actions go through a private helper that reads that list's paging state
 * from EventsState and resets it on refresh. The helper then either stops or dispatches a thunk
 * for the next page of 10, passing along the items loaded so far. The value of the when is what is
 * handed to next.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.EventSearchThunk

class EventSearchMiddleware(
    private val eventSearchThunk: EventSearchThunk,
) : SyncMiddleware<EventsState> {
    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction {
        // Each branch dispatches its work first, and the branch value then becomes changedAction
        // for next.
        val changedAction = when (action) {
            // event search actions
            is EventAction.SearchCompanyEmployee -> {
                dispatch(
                    eventSearchThunk.setCompanyEmployeeSearch(
                        query = action.searchText,
                        isRefreshingPagination = action.isRefreshingPagination
                    )
                )
                // For the company employee search, the action itself is still what goes on to
                // next.
                action
            }
            is EventAction.SearchEventEmployee -> {
                dispatch(
                    eventSearchThunk.setEventEmployeesSearch(
                        query = action.searchText,
                        isRefreshingPagination = action.isRefreshingPagination
                    )
                )
                action
            }
            is EventAction.FetchCompanyEmployee -> {
                // Paging is computed from the state passed into handle, before next runs with this
                // action.
                fetchCompanyEmployeeBySearch(
                    action.searchText,
                    action.isRefreshingPagination,
                    dispatch,
                    state
                )
                action
            }
            is EventAction.SearchEventAttributeCatalog -> {
                // isAllowEmptyStringSearch is forwarded as given; this middleware never inspects
                // searchText itself.
                dispatch(
                    eventSearchThunk.setEventAttributeCatalogSearch(
                        eventId = action.eventId,
                        attributeId = action.attributeId,
                        query = action.searchText,
                        isRefreshingPagination = action.isRefreshingPagination,
                        isAllowEmptyStringSearch = action.isAllowEmptyStringSearch,
                    )
                )
                action
            }
            is EventAction.FetchEventAttributeCatalog -> {
                fetchEventAttributeCatalogBySearch(
                    query = action.query,
                    isRefreshPagination = action.isRefreshingPagination,
                    eventId = action.eventId,
                    attributeId = action.attributeId,
                    dispatch = dispatch,
                    state = state,
                )
                action
            }
            is EventAction.FetchEventEmployee -> {
                fetchEventEmployeeBySearch(
                    action.query,
                    action.isRefreshingPagination,
                    dispatch,
                    state
                )
                action
            }
            else -> {
                action
            }
        }

        return next(changedAction, state, dispatch)
    }

    /**
     * Loads the next page of company employees. For example, with currentPage 3, canLoadNextPage
     * true and no refresh, it builds Pagination(limit 10, offset 3) and gives the thunk the
     * current employeeList and page 3. With refresh, the same call gets offset 0, page 0 and an
     * empty list.
     */
    private fun fetchCompanyEmployeeBySearch(
        query: String,
        isRefreshPagination: Boolean,
        dispatch: (Any) -> Unit,
        state: EventsState
    ) {
        // The offset starts as the page counter itself. It is overwritten below on refresh, so
        // Pagination.offset has to be mutable.
        val pagination = Pagination(
            limit = 10,
            offset = state.companyEmployeeSearchState.currentPage
        )
        var currentPage = state.companyEmployeeSearchState.currentPage
        var canLoadNextPage = state.companyEmployeeSearchState.canLoadNextPage
        var itemList = state.companyEmployeeSearchState.employeeList

        // Refresh drops the stored list and forces canLoadNextPage to true, so a refresh always
        // reaches the thunk, even after the last page.
        if (isRefreshPagination) {
            pagination.offset = 0
            currentPage = 0
            canLoadNextPage = true
            itemList = emptyList()
        }
        // With no more pages, no request is made. Only the loading and error flags in the stored
        // search state are cleared.
        if (!canLoadNextPage) {
            dispatch(EventAction.SetEmployeeSearchState(state.companyEmployeeSearchState.copy(
                pagingLoading = false,
            )))
            return
        }
        // The thunk receives the items already loaded and the page number along with the query and
        // pagination.
        dispatch(
            eventSearchThunk.searchCompanyEmployee(
                query,
                pagination,
                itemList,
                currentPage
            )
        )
    }

    /**
     * Applies the same paging steps as fetchCompanyEmployeeBySearch to
     * eventAttributeCatalogSearchState, with the event and attribute ids also passed to the thunk.
     */
    private fun fetchEventAttributeCatalogBySearch(
        query: String,
        isRefreshPagination: Boolean,
        eventId: String,
        attributeId: String,
        dispatch: (Any) -> Unit,
        state: EventsState,
    ) {
        val pagination = Pagination(
            limit = 10,
            offset = state.eventAttributeCatalogSearchState.currentPage
        )
        var currentPage = state.eventAttributeCatalogSearchState.currentPage
        var canLoadNextPage = state.eventAttributeCatalogSearchState.canLoadNextPage
        var itemList = state.eventAttributeCatalogSearchState.catalogAttributes

        if (isRefreshPagination) {
            pagination.offset = 0
            currentPage = 0
            canLoadNextPage = true
            itemList = emptyList()
        }
        // Ends the fetch when the catalog has no further pages, clearing only its loading and
        // error flags.
        if (!canLoadNextPage) {
            dispatch(EventAction.SetEventAttributeCatalogSearchState(state.eventAttributeCatalogSearchState.copy(
                pagingLoading = false,
                isSearchFailed = false
            )))
            return
        }
        dispatch(
            eventSearchThunk.searchEventAttributeCatalog(
                eventId,
                attributeId,
                query,
                pagination,
                itemList,
                currentPage
            )
        )
    }

    /**
     * Applies the same paging steps again to eventEmployeeSearchState. Unlike the catalog fetch,
     * the thunk gets only the query, pagination, list and page, with no event id.
     */
    private fun fetchEventEmployeeBySearch(
        query: String,
        isRefreshPagination: Boolean,
        dispatch: (Any) -> Unit,
        state: EventsState,
    ){
        val pagination = Pagination(
            limit = 10,
            offset = state.eventEmployeeSearchState.currentPage
        )
        var currentPage = state.eventEmployeeSearchState.currentPage
        var canLoadNextPage = state.eventEmployeeSearchState.canLoadNextPage
        var itemList = state.eventEmployeeSearchState.employeeList

        if (isRefreshPagination) {
            pagination.offset = 0
            currentPage = 0
            canLoadNextPage = true
            itemList = emptyList()
        }
        if (!canLoadNextPage) {
            dispatch(EventAction.SetEventEmployeeSearchState(state.eventEmployeeSearchState.copy(
                pagingLoading = false,
            )))
            return
        }
        dispatch(
            eventSearchThunk.searchEventEmployee(
                query,
                pagination,
                itemList,
                currentPage
            )
        )
    }
}
