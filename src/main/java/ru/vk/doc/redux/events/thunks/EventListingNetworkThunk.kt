/*
 * Builds redux thunks for event and policy listings: each public method returns a function that
 * takes dispatch and the current EventsState. That function dispatches reset actions at once, then
 * launches network work in networkScope. The work is handed to top-level load functions in this
 * package, which receive this thunk to reach its services, paginators and adapter. A non-null
 * parent event id routes paging to the linked-children paginator, and a null one routes it to the
 * root paginator.
 */
package ru.vk.doc.redux.events.thunks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import ru.vk.doc.defaultDispatcher
import ru.vk.doc.data.events.models.EventListRequest
import ru.vk.doc.data.events.models.EventListRequestFilters
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.data.events.models.policy.PolicyFiltersRequest
import ru.vk.doc.data.events.models.policy.PolicyListRequest
import ru.vk.doc.data.events.models.policy.PolicyPaginationRequest
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventFilters
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.helpers.ChildrenLinkedEventPaginator
import ru.vk.doc.redux.events.helpers.EventListingAdapter
import ru.vk.doc.redux.events.helpers.EventRootPaginator
import ru.vk.doc.redux.events.helpers.Paginator
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.services.PolicyServiceInterface
import ru.vk.doc.services.UserInfoInterface

class EventListingNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    internal val policyService: PolicyServiceInterface,
    internal val homeService: HomeServiceInterface,
    internal val eventService: EventServiceInterface,
    internal val userService: UserInfoInterface,
    internal val userPreferenceManager: UserPreferenceManager,
) {
    /**
     * Root and linked-children listings each get their own Paginator instance, and
     * getCurrentPaginator picks between them.
     */
    internal val mainPaginator: Paginator = EventRootPaginator(userPreferenceManager)
    private val linkedEventPaginator: Paginator = ChildrenLinkedEventPaginator(userPreferenceManager)

    internal val eventListingAdapter = EventListingAdapter(userPreferenceManager)

    /**
     * Any non-null parentEventId selects the linked paginator, even an empty string; only null
     * selects the root one.
     */
    private fun getCurrentPaginator(parentEventId: String?): Paginator {
        return if (parentEventId != null) {
            linkedEventPaginator
        } else {
            mainPaginator
        }
    }

    /**
     * Clears the employee event list, resets the employee filters, loads the listing in the
     * network scope and requests the events of the selected filter
     */
    fun onEventListingAppear(
        selectedFilterModel: EventAvailableFilterModel,
        selectedEmployee: String,
    ) = fun(dispatch: (Any) -> Unit, state: EventsState) {
        // The list is cleared synchronously, so it stays empty until the launched load dispatches
        // results.
        dispatch(EventAction.UpdateEventList(emptyList()))
        // The filters already in state are reused, and the update is tagged "employee" so only
        // that listing's filter models change.
        dispatch(
            EventAction.UpdateEventsFiltersModels(
                EventFilters(
                    true,
                    state.availableFilters.filters
                ), "employee"
            )
        )

        // launch returns at once, so the action below is dispatched before loadEventListing has
        // finished.
        networkScope.launch {
            EventListingAppearLoader(this@EventListingNetworkThunk, selectedFilterModel, selectedEmployee, dispatch)()
        }

        dispatch(EventAction.GetSelectedFilterEventList(selectedFilterModel, true, true))
    }

    /**
     * Loads the available filters for the selected employee
     */
    internal suspend fun getAvailableFilters(
        selectedFilterModel: EventAvailableFilterModel,
        selectedEmployee: String,
        dispatch: (Any) -> Unit
    ): Unit = coroutineScope {
        // coroutineScope suspends until every coroutine started inside has finished, and it passes
        // their failures on to the caller.
        EventListingNetworkThunkGetAvailableFilters(dispatch, selectedFilterModel, this@EventListingNetworkThunk, selectedEmployee)(this)
    }

    fun onCompanyEventListingAppear(
        selectedFilterModel: EventAvailableFilterModel
    ) = fun(dispatch: (Any) -> Unit, state: EventsState) {
        // Unlike the employee flow, the company filters are reset to an empty list instead of
        // reusing state.
        dispatch(EventAction.UpdateCompanyEventList(emptyList()))
        dispatch(EventAction.UpdateEventsFiltersModels(EventFilters(true, listOf()), "company"))

        networkScope.launch {
            CompanyEventListingAppearLauncher(this@EventListingNetworkThunk, dispatch)(this)
        }

        dispatch(EventAction.UpdateCurrentFilterModel(selectedFilterModel, "company"))
        dispatch(EventAction.GetSelectedFilterEventList(selectedFilterModel, true, true))
    }

    fun getEventsByFilter(
        selectedFilterModel: EventAvailableFilterModel,
        pagination: Pagination,
        eventList: List<EventsListMapper.EventListDisplayItem>,
        currentPage: Int,
        parentEventId: String? = null
    ) = fun(dispatch: (Any) -> Unit, state: EventsState) {
        // The paginator is chosen before launching, so the coroutine uses the one that matches
        // this parentEventId.
        val paginator = getCurrentPaginator(parentEventId)
        // The request reads employee, company and role from preferences when the thunk runs, not
        // when the coroutine runs.
        val eventsRequest = EventListRequest(
            pagination,
            EventListRequestFilters.buildFilterRequest(
                selectedFilterModel,
                userPreferenceManager.selectedEmployeeId,
                userPreferenceManager.selectedCompanyId,
                userPreferenceManager.currentUserRole,
                parentEventId
            ),
            true
        )

        networkScope.launch {
            EventListingNetworkThunkGetEventsByFilter(
                this@EventListingNetworkThunk,
                eventsRequest,
                dispatch,
                parentEventId,
                eventList,
                pagination,
                state,
                paginator,
                currentPage
            )()
        }
    }

    fun getPolicies(
        selectedEmployeeId: String,
        pagination: Pagination,
        policyList: List<PolicyListMapper.PolicyListDisplayItem>,
        currentPage: Int,
    ) = fun(dispatch: (Any) -> Unit, state: EventsState) {
        // A null limit or offset becomes 0, and the filter string is empty. For example,
        // Pagination(limit = 20, offset = null) is sent as (20, 0).
        val policyListRequest = PolicyListRequest(
            PolicyFiltersRequest(""),
            PolicyPaginationRequest(pagination.limit ?: 0, pagination.offset ?: 0)
        )


        // The state passed in is the one given to the thunk, so loadPolicies sees it as it was at
        // dispatch time.
        networkScope.launch {
            loadPolicies(
                selectedEmployeeId,
                policyListRequest, dispatch,
                pagination, policyList, currentPage, state
            )
        }
    }
}
