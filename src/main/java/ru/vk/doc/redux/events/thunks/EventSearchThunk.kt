/*
 * Runs the paged server searches for the events screens: company employees, event employees,
 * catalog values of an event attribute, and participants that can take a role in an event type.
 * Each set...Search method returns a thunk that may clear the matching search state and passes the
 * query, in a one-value MutableStateFlow, to the search helper inherited from SearchThunk. That
 * helper's callback dispatches a Fetch action. The matching search... method returns a second
 * thunk that calls EventServiceInterface on networkScope and appends the returned page to the list
 * it was given. It then writes currentPage, pagingLoading and canLoadNextPage back through
 * dispatch.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CompanyEmployeeFilterValueItem
import ru.vk.doc.data.events.models.CreateEventTypeParticipantOptions
import ru.vk.doc.data.events.models.EventCatalogAttributes
import ru.vk.doc.data.events.models.EventCatalogAttributesItem
import ru.vk.doc.data.events.models.GetEventEmployeeResponseItem
import ru.vk.doc.data.events.models.GetEventEmployeesResponse
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.data.events.models.mapToEmployeeFilterDisplayItem
import ru.vk.doc.data.events.models.mapToRoleFilterDisplayItem
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.common.thunk.SearchThunk
import ru.vk.doc.redux.events.EmployeeFilterDisplayItem
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.RoleFilterDisplayItem
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.uiDispatcher
import ru.vk.doc.utils.UUIDRandom
import ru.vk.doc.utils.providers.Providers

/**
 * networkScope runs the service calls, and its SupervisorJob keeps one failed launch from
 * cancelling the others. searchScope defaults to the Main dispatcher and is handed to SearchThunk
 * for its own search work. Every thunk builds its new state with copy() on the EventsState passed
 * in when it is invoked. That snapshot is not re-read later, so each dispatched state resets every
 * field not named in the copy to the snapshot's values.
 */
class EventSearchThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
    override val searchScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : SearchThunk(searchScope) {

    /**
     * Returns a thunk instead of acting at once. A new MutableStateFlow is made on every call and
     * seeded with query, so the inherited search sees exactly one value. allowEmptyQuery
     * is true here, so an empty query still leads to a FetchCompanyEmployee.
     */
    fun setCompanyEmployeeSearch(query: String, isRefreshingPagination: Boolean) = { dispatch: (action: Any) -> Unit, state: EventsState ->
        val searchField = MutableStateFlow("")
        searchField.value = query

        if (isRefreshingPagination) {
            // A refresh empties employeeList and raises pagingLoading and canLoadNextPage before any
            // request. The page that follows then starts a new list. Without a refresh the list
            // is left alone so the next page can be appended to it.
            dispatch.invoke(EventAction.SetEmployeeSearchState(state.companyEmployeeSearchState.copy(pagingLoading = true, canLoadNextPage = true, employeeList = emptyList())))
        }

        search(
            query = searchField,
            allowEmptyQuery = true,
        ) {
            // The callback's argument is the query as the inherited search passes it on.
            // isRefreshingPagination is captured from the outer call.
            dispatch.invoke(EventAction.FetchCompanyEmployee(
                searchText = it,
                isRefreshingPagination = isRefreshingPagination,
            ))
        }
    }

    /**
     * Unlike the other set...Search methods, this one passes no allowEmptyQuery. Whether
     * an empty query fetches is therefore left to the SearchThunk default. The two ids are carried
     * through unchanged into FetchAssignRole.
     */
    fun setAssignRoleSearch(
        eventTypeId: String,
        roleId: String,
        query: String,
        isRefreshingPagination: Boolean
    ) = { dispatch: (action: Any) -> Unit, state: EventsState ->
        val searchField = MutableStateFlow("")
        searchField.value = query

        if (isRefreshingPagination) {
            // Only the assign-role state is reset on refresh. canLoadNextPage is not raised here, unlike
            // the other three refresh steps.
            dispatch.invoke(EventAction.SetAssignRoleSearchState(state.assignRoleSearchState.copy(pagingLoading = true, employeeList = emptyList())))
        }

        search(
            query = searchField,
        ) {
            dispatch.invoke(
                EventAction.FetchAssignRole(
                    eventTypeId = eventTypeId,
                    roleId = roleId,
                    searchText = it,
                    isRefreshingPagination = isRefreshingPagination,
                )
            )
        }
    }

    /**
     * Same pattern as the other set...Search methods, but the empty-string rule is a parameter
     * that defaults to true. The eventId and attributeId pair chooses which attribute's catalog
     * FetchEventAttributeCatalog will page through.
     */
    fun setEventAttributeCatalogSearch(
        eventId: String,
        attributeId: String,
        query: String,
        isRefreshingPagination: Boolean,
        isAllowEmptyStringSearch: Boolean = true,
    ) =
        { dispatch: (action: Any) -> Unit, state: EventsState ->
            val searchField = MutableStateFlow("")
            searchField.value = query

            if (isRefreshingPagination) {
                // On refresh, canLoadNextPage is set to true and catalogAttributes is emptied. Later, an empty page
                // or an error response sets canLoadNextPage back to false in searchEventAttributeCatalog.
                dispatch.invoke(
                    EventAction.SetEventAttributeCatalogSearchState(state.eventAttributeCatalogSearchState.copy(
                        pagingLoading = true,
                        canLoadNextPage = true,
                        catalogAttributes = emptyList(),
                    ))
                )
            }

            search(
                query = searchField,
                allowEmptyQuery = isAllowEmptyStringSearch,
            ) {
                // eventId and attributeId are captured in the closure, so every query typed for
                // this search goes to the same attribute.
                dispatch.invoke(
                    EventAction.FetchEventAttributeCatalog(
                        eventId = eventId, attributeId = attributeId,
                        query = it,
                        isRefreshingPagination = isRefreshingPagination
                    )
                )
            }
        }

    /**
     * Feeds FetchEventEmployee. The event itself is not passed here; searchEventEmployee reads it
     * from state when the request runs.
     */
    fun setEventEmployeesSearch(query: String, isRefreshingPagination: Boolean) = { dispatch: (action: Any) -> Unit, state: EventsState ->
        val searchField = MutableStateFlow("")
        searchField.value = query

        if (isRefreshingPagination) {
            // canLoadNextPage marks the event-employee search as active. An empty page or an error
            // response clears it again.
            dispatch.invoke(EventAction.SetEventEmployeeSearchState(state.eventEmployeeSearchState.copy(pagingLoading = true, canLoadNextPage = true, employeeList = emptyList())))
        }

        search(
            query = searchField,
            allowEmptyQuery = true,
        ) {
            dispatch.invoke(EventAction.FetchEventEmployee(
                query = it,
                isRefreshingPagination = isRefreshingPagination,
            ))
        }
    }

    /**
     * employeeList is the content loaded so far and currentPage is the count already requested;
     * the new page is appended to the first and added to the second. Both must match the
     * pagination offset, or the list and the count will drift.
     */
    fun searchCompanyEmployee(query: String, pagination: Pagination, employeeList: List<EmployeeFilterDisplayItem>, currentPage: Int): (dispatch: (action: Any) -> Unit, state: EventsState) -> Unit = { dispatch: (action: Any) -> Unit, state: EventsState ->
        networkScope.launch {
            // This pagingLoading flag is dispatched from inside the coroutine, so it runs on
            // networkScope's dispatcher and not on the caller's thread.
            dispatch.invoke(EventAction.SetEmployeeSearchState(state.companyEmployeeSearchState.copy(pagingLoading = true)))

            // A null limit or offset is sent as 0.
            val response = eventService.searchEventCompanyEmployee(
                searchText = query,
                limit = pagination.limit ?: 0,
                offset = pagination.offset ?: 0,
            )

            // Only a non-null content counts as success. Any other response goes to the error
            // branch below.
            if (response.content != null) {
                // Generic types are erased at run time, so this cast only checks that content is a
                // List. A wrong element type would surface later, when the items are mapped.
                @Suppress("UNCHECKED_CAST")
                val content = (response.content ?: SuccessResponse()) as List<CompanyEmployeeFilterValueItem>

                // Success results are dispatched on uiDispatcher. The error branch below
                // dispatches from the network coroutine instead.
                withContext(uiDispatcher) {
                    // Worked example: with currentPage = 20 and limit = 10, currentPage
                    // becomes 30. A null limit also adds 10 here, although the request above sent
                    // 0.
                    if (content.isNotEmpty()) {
                        dispatch.invoke(
                            EventAction.SetEmployeeSearchState(
                                state.companyEmployeeSearchState.copy(
                                    currentPage = currentPage + (pagination.limit ?: 10),
                                    pagingLoading = false,
                                    employeeList = employeeList + content.mapToEmployeeFilterDisplayItem(),
                                )
                            )
                        )
                    } else {
                        // An empty page ends paging: the count drops to 0 and canLoadNextPage
                        // turns false. employeeList is not named in the copy, so it keeps the
                        // snapshot's list.
                        dispatch.invoke(
                            EventAction.SetEmployeeSearchState(
                                state.companyEmployeeSearchState.copy(
                                    currentPage = 0,
                                    pagingLoading = false,
                                    canLoadNextPage = false,
                                )
                            )
                        )
                    }
                }
            } else {
                // errorResponse may itself be null. Its fields are then read with ?. and appear as
                // "null" in the message.
                val error = response.errorResponse

                // The same text goes to the console log and to the crash reporter.
                val errorMessage = "HTTP Error: ${error?.message} | ${error?.code} Code: ${error?.errorCode}"

                // Console logging is skipped only in the RELEASE configuration.
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorMessage, tag = "HTTP ERROR")
                }

                // With no crashReporter set in Providers, this call is skipped by the safe call.
                Providers.crashReporter?.logEvent(
                    eventName = "HTTP Error",
                    message = errorMessage
                )

                // State is reset only when an error body exists. If both content and errorResponse
                // are null, nothing is dispatched, and pagingLoading stays as last set.
                if (error != null) {
                    dispatch.invoke(
                        EventAction.SetEmployeeSearchState(
                            state.companyEmployeeSearchState.copy(
                                currentPage = 0,
                                pagingLoading = false,
                                canLoadNextPage = false,
                                employeeList = emptyList(),
                            )
                        )
                    )
                }

            }
            // stopSearch, inherited from SearchThunk, is reached after the success branch, the
            // empty branch and the error branch alike.
            stopSearch()
        }
    }

    /**
     * list holds the catalog items already shown. The query is sent to the service as query, not as
     * a separate search field.
     */
    fun searchEventAttributeCatalog(
        eventId: String,
        attributeId: String,
        query: String,
        pagination: Pagination,
        list: List<EventCatalogAttributesItem>,
        currentPage: Int,
    ): (dispatch: (action: Any) -> Unit, state: EventsState) -> Unit =
        { dispatch: (action: Any) -> Unit, state: EventsState ->
            networkScope.launch {
                // As in searchCompanyEmployee, pagingLoading is raised from inside networkScope before
                // the request starts.
                dispatch.invoke(
                    EventAction.SetEventAttributeCatalogSearchState(
                        state.eventAttributeCatalogSearchState.copy(
                            pagingLoading = true,
                        )
                    )
                )

                // A null limit or offset is sent as 0, like the company-employee search.
                val response = eventService.getEventCatalogAttributes(
                    eventId = eventId,
                    attributeId = attributeId,
                    query = query,
                    limit = pagination.limit ?: 0,
                    offset = pagination.offset ?: 0,
                )

                if (response.content != null) {
                    // A direct cast to EventCatalogAttributes. Any other content type makes it
                    // throw inside the coroutine.
                    val content = (response.content ?: SuccessResponse()) as EventCatalogAttributes

                    withContext(uiDispatcher) {
                        // items empty means no more pages: canLoadNextPage turns false and the loaded list
                        // is kept. A non-empty page adds limit, or 10 when limit is null, to
                        // currentPage.
                        if (content.items.isNotEmpty()) {
                            dispatch.invoke(
                                EventAction.SetEventAttributeCatalogSearchState(
                                    state.eventAttributeCatalogSearchState.copy(
                                        currentPage = currentPage + (pagination.limit ?: 10),
                                        pagingLoading = false,
                                        // every loaded item gets a fresh random id
                                        catalogAttributes = list + content.items.map {
                                            // Only value and fiasLevel are copied from the server
                                            // item. A repeated value therefore becomes a separate
                                            // entry with its own id.
                                            EventCatalogAttributesItem(
                                                UUIDRandom(),
                                                it.value,
                                                it.fiasLevel
                                            )
                                        },
                                    )
                                )
                            )
                        } else {
                            // The count resets to 0 here as well, in line with the other searches.
                            dispatch.invoke(
                                EventAction.SetEventAttributeCatalogSearchState(
                                    state.eventAttributeCatalogSearchState.copy(
                                        currentPage = 0,
                                        pagingLoading = false,
                                        canLoadNextPage = false,
                                    )
                                )
                            )
                        }
                    }
                } else {
                    val error = response.errorResponse

                    val errorMessage = "HTTP Error: ${error?.message} | ${error?.code} Code: ${error?.errorCode}"

                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(errorMessage, tag = "HTTP ERROR")
                    }

                    Providers.crashReporter?.logEvent(
                        eventName = "HTTP Error",
                        message = errorMessage
                    )

                    // Only this search sets isSearchFailed on failure. It also empties catalogAttributes, so the
                    // screen sees both the flag and a cleared list.
                    if (error != null) {
                        dispatch.invoke(
                            EventAction.SetEventAttributeCatalogSearchState(
                                state.eventAttributeCatalogSearchState.copy(
                                    currentPage = 0,
                                    pagingLoading = false,
                                    canLoadNextPage = false,
                                    catalogAttributes = emptyList(),
                                    isSearchFailed = true,
                                )
                            )
                        )
                    }
                }

                // As with the company search, stopSearch runs on every path through this
                // coroutine.
                stopSearch()
            }
        }

    /**
     * roleId is sent to the service as roleId and query as searchText. Here the pagingLoading flag is
     * dispatched at once on the caller's thread, before the coroutine starts.
     */
    fun searchAssignRole(
        eventTypeId: String,
        roleId: String,
        query: String,
        pagination: Pagination,
        employeeList: List<RoleFilterDisplayItem>,
        currentPage: Int,
    ): (dispatch: (action: Any) -> Unit, state: EventsState) -> Unit =
        { dispatch: (action: Any) -> Unit, state: EventsState ->
            dispatch.invoke(
                EventAction.SetAssignRoleSearchState(
                    state.assignRoleSearchState.copy(
                        pagingLoading = true,
                    )
                )
            )

            networkScope.launch {
                // A null limit here becomes 10 rather than 0, so the request size and the count
                // increase match.
                val response = eventService.searchEventTypeParticipant(
                    eventTypeId = eventTypeId,
                    roleId = roleId,
                    searchText = query,
                    limit = pagination.limit ?: 10,
                    offset = pagination.offset ?: 0,
                )

                if (response.content != null) {
                    // A direct cast. Any other type of content throws inside networkScope.
                    val content = (response.content ?: SuccessResponse()) as CreateEventTypeParticipantOptions

                    withContext(uiDispatcher) {
                        // A non-empty options list sets canLoadNextPage to true and appends the mapped
                        // roles to employeeList. An empty one sets canLoadNextPage to false and keeps the
                        // snapshot employeeList.
                        if (content.options.isNotEmpty()) {
                            dispatch.invoke(
                                EventAction.SetAssignRoleSearchState(
                                    state.assignRoleSearchState.copy(
                                        currentPage = currentPage + (pagination.limit ?: 10),
                                        pagingLoading = false,
                                        canLoadNextPage = true,
                                        employeeList = employeeList + content.options.mapToRoleFilterDisplayItem(),
                                    )
                                )
                            )
                        } else {
                            // The count goes back to 0, so the next page is counted from scratch.
                            dispatch.invoke(
                                EventAction.SetAssignRoleSearchState(
                                    state.assignRoleSearchState.copy(
                                        currentPage = 0,
                                        pagingLoading = false,
                                        canLoadNextPage = false,
                                    )
                                )
                            )
                        }
                    }
                } else {
                    val error = response.errorResponse

                    val errorMessage = "HTTP Error: ${error?.message} | ${error?.code} Code: ${error?.errorCode}"

                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(errorMessage, tag = "HTTP ERROR")
                    }

                    Providers.crashReporter?.logEvent(
                        eventName = "HTTP Error",
                        message = errorMessage
                    )

                    // Unlike the catalog and event-employee searches, employeeList is left as in the
                    // snapshot on error. Only the count, pagingLoading and canLoadNextPage change.
                    if (error != null) {
                        dispatch.invoke(
                            EventAction.SetAssignRoleSearchState(
                                state.assignRoleSearchState.copy(
                                    currentPage = 0,
                                    pagingLoading = false,
                                    canLoadNextPage = false,
                                )
                            )
                        )
                        Napier.d { "ERROR $error" }
                    }
                }
            }
        }

    /**
     * employeeList is the list of raw GetEventEmployeeResponseItem values. Pages are appended
     * without mapping. Like searchAssignRole, it raises pagingLoading synchronously before launching.
     */
    fun searchEventEmployee(
        query: String,
        pagination: Pagination,
        employeeList: List<GetEventEmployeeResponseItem>,
        currentPage: Int,
    ): (dispatch: (action: Any) -> Unit, state: EventsState) -> Unit = { dispatch: (action: Any) -> Unit, state: EventsState ->
        dispatch.invoke(
            EventAction.SetEventEmployeeSearchState(
                state.eventEmployeeSearchState.copy(
                    pagingLoading = true,
                )
            )
        )

        networkScope.launch {
            // The event id comes from selectorEventId on the snapshot state, called when the
            // coroutine runs, not from an argument.
            val response = eventService.getEventEmployees(
                eventId = state.selectorEventId(),
                query = query,
                limit = pagination.limit ?: 10,
                offset = pagination.offset ?: 0,
            )

            if (response.content != null) {
                // A direct cast to GetEventEmployeesResponse. Any other type throws inside the
                // coroutine.
                val content = (response.content ?: SuccessResponse()) as GetEventEmployeesResponse

                withContext(uiDispatcher) {
                    // Worked example: currentPage = 0 and a null limit gives a request of 10 and
                    // currentPage = 10. The new employees follow employeeList in order.
                    if (content.employees.isNotEmpty()) {
                        dispatch.invoke(
                            EventAction.SetEventEmployeeSearchState(
                                state.eventEmployeeSearchState.copy(
                                    currentPage = currentPage + (pagination.limit ?: 10),
                                    pagingLoading = false,
                                    employeeList = employeeList + content.employees,
                                )
                            )
                        )
                    } else {
                        // canLoadNextPage turns false and the count is reset. The list from the snapshot
                        // stays visible.
                        dispatch.invoke(
                            EventAction.SetEventEmployeeSearchState(
                                state.eventEmployeeSearchState.copy(
                                    currentPage = 0,
                                    pagingLoading = false,
                                    canLoadNextPage = false,
                                )
                            )
                        )
                    }
                }
            } else {
                val error = response.errorResponse

                val errorMessage = "HTTP Error: ${error?.message} | ${error?.code} Code: ${error?.errorCode}"

                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorMessage, tag = "HTTP ERROR")
                }

                Providers.crashReporter?.logEvent(
                    eventName = "HTTP Error",
                    message = errorMessage
                )

                // An error with a body clears employeeList as well as the flags, so the screen shows an
                // empty list. The error is also written to the debug log.
                if (error != null) {
                    dispatch.invoke(
                        EventAction.SetEventEmployeeSearchState(
                            state.eventEmployeeSearchState.copy(
                                currentPage = 0,
                                pagingLoading = false,
                                canLoadNextPage = false,
                                employeeList = emptyList()
                            )
                        )
                    )
                    Napier.d { "ERROR $error" }
                }
            }
        }
    }
}
