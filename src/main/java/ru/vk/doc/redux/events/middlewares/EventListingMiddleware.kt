/*
 * Handles event-listing actions for a redux store. Each branch turns an action into dispatched
 * network or search thunks, filter updates and analytics actions, then hands the action to next,
 * or Unit where the branch consumes it. Paging for the main list, the company employee search and
 * the linked children list follows one pattern: read currentPage, canLoadNextPage and the loaded
 * list from the EventsState snapshot, reset them on refresh, and pass the list and page to the
 * thunk. The paginator is created once per middleware and shares the UserPreferenceManager used
 * for the role checks.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.events.EmployeeFilterDisplayItem
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.displayItems.ChildrenEventListingState
import ru.vk.doc.redux.events.displayItems.EventTypeFilterDisplayItem
import ru.vk.doc.redux.events.helpers.EventRootPaginator
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.events.thunks.EventListingNetworkThunk
import ru.vk.doc.redux.events.thunks.EventSearchThunk
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.providers.CompanyEventFilterType

class EventListingMiddleware(
    private val userService: UserInfoInterface,
    private val userPreferenceManager: UserPreferenceManager,
    private val networkThunk: EventListingNetworkThunk,
    private val eventSearchThunk: EventSearchThunk
) : SyncMiddleware<EventsState> {

    /**
     * Held for the middleware's lifetime and built on the same UserPreferenceManager that the role
     * lookups in getSelectedFilterEventList read.
     */
    private val paginator: EventRootPaginator = EventRootPaginator(userPreferenceManager)

    /**
     * A getter, so the selected employee is read anew on every access; with no selection the empty
     * string is sent instead.
     */
    private val employeeId get() = userService.selectedEmployeeId ?: ""

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction {
        // Branches that consume their action set this to Unit, so the rest of the chain receives
        // Unit instead of the original action.
        var nextAction: Any = action
        when (action) {
            is EventAction.GetEventList -> {
                getEventListing(action.filterModel, dispatch)
            }

            is EventAction.GetCompanyEventList -> {
                dispatch(networkThunk.onCompanyEventListingAppear(action.filterModel))
            }

            is EventAction.SetCurrentCompany -> {
                // The company id is stored before the reload is dispatched. The reload reuses the
                // current company filter from the state snapshot rather than resetting it.
                userPreferenceManager.selectedCompanyId = action.id
                dispatch(networkThunk.onCompanyEventListingAppear(state.companyCurrentEventsListFilter))
            }

            is EventAction.GetSelectedFilterEventList -> {
                getSelectedFilterEventList(
                    action.filterModel,
                    action.isRefreshingPagination,
                    state,
                    dispatch = dispatch
                )
            }

            is EventAction.SetActorCompanyFilter -> {
                // Only the type changes and the other filter fields carry over. The "company" tag
                // matches the role string that getSelectedFilterEventList compares against.
                val newCompanyCurrentEventsListFilter: EventAvailableFilterModel =
                    state.companyCurrentEventsListFilter.copy(type = action.type)
                dispatch(
                    EventAction.UpdateCurrentFilterModel(
                        newCompanyCurrentEventsListFilter,
                        "company"
                    )
                )
                dispatch(AnalyticsAction.ShowCompanyEventList(filterType = action.type))
            }

            is EventAction.SetEventTypeFilter -> {
                // The context decides which filter is edited: the default context rewrites the
                // company filter, and the children context rewrites the filter inside
                // childrenEventListingState. Analytics is sent in both cases.
                when (action.context) {
                    PresentationFlowContext.defaultEventContext -> {
                        val newCompanyCurrentEventsListFilter: EventAvailableFilterModel =
                            state.companyCurrentEventsListFilter.copy(eventType = action.eventTypeItem)
                        dispatch(
                            EventAction.UpdateCurrentFilterModel(
                                newCompanyCurrentEventsListFilter,
                                "company"
                            )
                        )
                    }

                    PresentationFlowContext.childrenEventContext -> {
                        val childrenEventListingState: ChildrenEventListingState =
                            state.childrenEventListingState.copy(
                                currentFilter = state.childrenEventListingState.currentFilter.copy(
                                    eventType = action.eventTypeItem
                                )
                            )
                        dispatch(EventAction.SetChildrenEventListingState(childrenEventListingState))
                    }
                }
                dispatch(
                    AnalyticsAction.ChooseCompanyEventFilter(
                        filterType = CompanyEventFilterType.EventType
                    )
                )
            }

            is EventAction.SetEventDeadlineFilter -> {
                // Same split by context as the event type branch, applied to the deadline item
                // only.
                when (action.context) {
                    PresentationFlowContext.defaultEventContext -> {
                        val newCompanyCurrentEventsListFilter: EventAvailableFilterModel =
                            state.companyCurrentEventsListFilter.copy(eventDeadlineFilterDisplayItem = action.eventDeadlineItem)

                        dispatch(
                            EventAction.UpdateCurrentFilterModel(
                                newCompanyCurrentEventsListFilter,
                                "company"
                            )
                        )
                    }

                    PresentationFlowContext.childrenEventContext -> {
                        val childrenEventListingState: ChildrenEventListingState =
                            state.childrenEventListingState.copy(
                                currentFilter = state.childrenEventListingState.currentFilter.copy(
                                    eventDeadlineFilterDisplayItem = action.eventDeadlineItem
                                )
                            )
                        dispatch(EventAction.SetChildrenEventListingState(childrenEventListingState))
                    }
                }
                dispatch(
                    AnalyticsAction.ChooseCompanyEventFilter(
                        filterType = CompanyEventFilterType.Deadline
                    )
                )
            }

            is EventAction.SetEventEmployeeFilter -> {
                when (action.context) {
                    PresentationFlowContext.defaultEventContext -> {
                        val newCompanyCurrentEventsListFilter: EventAvailableFilterModel =
                            state.companyCurrentEventsListFilter.copy(employeeFilterDisplayItem = action.employeeItems)
                        dispatch(
                            EventAction.UpdateCurrentFilterModel(
                                newCompanyCurrentEventsListFilter,
                                "company"
                            )
                        )
                    }

                    PresentationFlowContext.childrenEventContext -> {
                        val childrenEventListingState: ChildrenEventListingState =
                            state.childrenEventListingState.copy(
                                currentFilter = state.childrenEventListingState.currentFilter.copy(
                                    employeeFilterDisplayItem = action.employeeItems
                                )
                            )
                        dispatch(EventAction.SetChildrenEventListingState(childrenEventListingState))
                    }
                }
                dispatch(
                    AnalyticsAction.ChooseCompanyEventFilter(
                        filterType = CompanyEventFilterType.Employee
                    )
                )
            }

            is EventAction.ClearCompanyFilters -> {
                // Type resets to a fresh EventTypeFilterDisplayItem, employees to an empty list
                // and the deadline to null. The filter's other fields, such as type, are kept.
                val newCompanyCurrentEventsListFilter: EventAvailableFilterModel =
                    state.companyCurrentEventsListFilter.copy(
                        eventType = EventTypeFilterDisplayItem(),
                        employeeFilterDisplayItem = emptyList(),
                        eventDeadlineFilterDisplayItem = null
                    )
                dispatch(
                    EventAction.UpdateCurrentFilterModel(
                        newCompanyCurrentEventsListFilter,
                        "company"
                    )
                )
                // The children filter is cleared the same way, so both listings start without
                // type, employee or deadline filters.
                val newChildrenEventListingState: ChildrenEventListingState =
                    state.childrenEventListingState.copy(
                        currentFilter = state.childrenEventListingState.currentFilter.copy(
                            eventType = EventTypeFilterDisplayItem(),
                            employeeFilterDisplayItem = emptyList(),
                            eventDeadlineFilterDisplayItem = null
                        )
                    )
                dispatch(EventAction.SetChildrenEventListingState(newChildrenEventListingState))
                // Both states were already changed through dispatches, so the original action is
                // not passed on.
                nextAction = Unit
            }

            is EventAction.SearchCompanyEmployee -> {
                dispatch(eventSearchThunk.setCompanyEmployeeSearch(action.searchText, action.isRefreshingPagination))
            }

            is EventAction.FetchCompanyEmployee -> {
                fetchCompanyEmployeeBySearch(action.searchText, action.isRefreshingPagination, dispatch, state)
            }

            is EventAction.GetChildrenEventsListing -> {
                fetchChildrenLinkedEvents(action.parentEventId, action.isRefreshingPagination, dispatch, state)
                // The fetch is fully handled above, so the chain receives Unit instead of
                // GetChildrenEventsListing.
                nextAction = Unit
            }

            is EventAction.ShowLinkedEventFromListing -> {
                // The detail screen is pushed before its data is requested, and the original
                // action still continues down the chain.
                dispatch(EventAction.PushLinkedEventDetailScreen(action.linkedEventId, action.parentEventId))
                dispatch(EventAction.GetDetailEvent(action.linkedEventId))
            }
            else -> Unit
        }
        return next(nextAction, state, dispatch)
    }

    /**
     * Passes the filter and the current employee id to the thunk; no pagination values are built
     * here.
     */
    private fun getEventListing(selectedFilterModel: EventAvailableFilterModel, dispatch: (Any) -> Unit) {
        dispatch(networkThunk.onEventListingAppear(selectedFilterModel, employeeId))
    }

    /**
     * Loads the next page of events or policies for the chosen filter. The filter is first stored
     * under the current role. Paging values then come from the state snapshot and are reset on
     * refresh. A request is dispatched only when currentPage equals the number of items already
     * loaded for that list. parentEventId defaults to null and is passed through to
     * getEventsByFilter.
     */
    private fun getSelectedFilterEventList(
        selectedFilterModel: EventAvailableFilterModel,
        isRefreshPagination: Boolean,
        state: EventsState,
        parentEventId: String? = null,
        dispatch: (Any) -> Unit
    ) {
        dispatch(EventAction.UpdateCurrentFilterModel(selectedFilterModel, userPreferenceManager.currentUserRole))
        // Built from state.currentPage before the refresh check, so on refresh its offset is
        // overwritten below. The 10 matches the limit used by the other paged fetches in this
        // class.
        val pagination = Pagination(
            "created_at",
            "desc",
            10,
            state.currentPage
        )

        var currentPage: Int = state.currentPage
        var canLoadNextPage: Boolean = state.canLoadNextPage

        // The role string chooses the list whose size guards the request: "company" uses
        // companyEventListDisplayItems, while "employee" and any other role use
        // eventsListDisplayItems.
        val eventListDisplayItems = when (userPreferenceManager.currentUserRole) {
            "employee" -> state.eventsListDisplayItems
            "company" -> state.companyEventListDisplayItems
            else -> state.eventsListDisplayItems
        }

        var newEventListDisplayItems: List<EventsListMapper.EventListDisplayItem> = eventListDisplayItems
        var newPolicyListDisplayItems: List<PolicyListMapper.PolicyListDisplayItem> = state.policyListDisplayItems

        // Refresh clears both lists and the page state locally and asks the paginator to reset its
        // pagination. With currentPage 0 and empty lists, the size check below always passes after
        // a refresh.
        if (isRefreshPagination) {
            paginator.resetPaginationState(dispatch, userPreferenceManager.currentUserRole, state)
            pagination.offset = 0
            newEventListDisplayItems = emptyList()
            newPolicyListDisplayItems = emptyList()
            canLoadNextPage = true
            currentPage = 0
        }

        // Called after the refresh block, so it gets 0 on refresh and the stored page otherwise.
        paginator.checkLoadersAppearing(currentPage, dispatch)

        if (selectedFilterModel.type == EventAvailableFilterType.POLICY) {
            // currentPage is compared with the count of loaded items. With 20 policies loaded and
            // currentPage 20, the request goes out with offset 20. If currentPage is 20 but only
            // 15 items are loaded, the method returns and nothing is requested.
            if (currentPage != newPolicyListDisplayItems.size) {
                return
            }
            paginator.checkCanLoadNextPage(canLoadNextPage, dispatch, state)
            dispatch(
                networkThunk.getPolicies(
                    employeeId, pagination, newPolicyListDisplayItems, currentPage
                )
            )
        } else {
            // Same guard for events, measured against the role-specific list chosen above rather
            // than the policy list.
            if (currentPage != newEventListDisplayItems.size) {
                return
            }
            paginator.checkCanLoadNextPage(canLoadNextPage, dispatch, state)
            // The thunk receives the loaded list and currentPage along with the filter, so each
            // new page is requested together with what is already shown.
            dispatch(
                networkThunk.getEventsByFilter(
                    selectedFilterModel,
                    pagination,
                    newEventListDisplayItems,
                    currentPage,
                    parentEventId
                )
            )
        }
    }

    private fun fetchCompanyEmployeeBySearch(
        query: String,
        isRefreshPagination: Boolean,
        dispatch: (Any) -> Unit,
        state: EventsState
    ) {
        // The offset starts as the stored currentPage and is set to 0 when refreshing.
        val pagination = Pagination(limit = 10, offset = state.companyEmployeeSearchState.currentPage)

        var currentPage = state.companyEmployeeSearchState.currentPage
        var canLoadNextPage = state.companyEmployeeSearchState.canLoadNextPage
        var employeeList: List<EmployeeFilterDisplayItem> = state.companyEmployeeSearchState.employeeList

        // A refresh always re-enables loading, so a refreshed search always leads to a request.
        if (isRefreshPagination) {
            currentPage = 0
            pagination.offset = 0
            employeeList = emptyList()
            canLoadNextPage = true
        }

        // At the end of the results, the loader is switched off and no request is made;
        // currentPage and the stored list are kept by the copy.
        if (!canLoadNextPage) {
            dispatch(
                EventAction.SetEmployeeSearchState(
                    state.companyEmployeeSearchState.copy(pagingLoading = false, canLoadNextPage = false)
                )
            )
            return
        }

        // The thunk gets the query together with the loaded employees and the current page.
        dispatch(eventSearchThunk.searchCompanyEmployee(query, pagination, employeeList, currentPage))
    }

    /**
     * Pages the linked child events of parentEventId using the filter stored in
     * childrenEventListingState. It follows the same refresh and end-of-results steps as the
     * employee search, plus its own loader flags.
     */
    private fun fetchChildrenLinkedEvents(
        parentEventId: String,
        isRefreshPagination: Boolean,
        dispatch: (Any) -> Unit,
        state: EventsState
    ) {
        val pagination = Pagination(limit = 10, offset = state.childrenEventListingState.currentPage)

        var currentPage = state.childrenEventListingState.currentPage
        var canLoadNextPage = state.childrenEventListingState.canLoadNextPage
        var eventList: List<EventsListMapper.EventListDisplayItem> = state.childrenEventListingState.eventList

        if (isRefreshPagination) {
            pagination.offset = 0
            eventList = emptyList()

            // On refresh, the cleared list and isLoading are dispatched right away, before the
            // end-of-list check and the request.
            dispatch(
                EventAction.SetChildrenEventListingState(
                    state.childrenEventListingState.copy(eventList = eventList, isSkeletonLoading = true)
                )
            )
            currentPage = 0
            canLoadNextPage = true
        }

        // No more pages: all three loader flags are cleared, and the method returns without a
        // request.
        if (!canLoadNextPage) {
            dispatch(
                EventAction.SetChildrenEventListingState(
                    state.childrenEventListingState.copy(
                        pagingLoading = false,
                        isSkeletonLoading = false
                    )
                )
            )
            return
        }

        // The first page shows the full loader and later pages the next-page loader. For example,
        // currentPage 10 sets isLoadingNextPage, while 0 or a refresh sets isLoading.
        if (currentPage > 0) dispatch(EventAction.SetChildrenEventListingState(state.childrenEventListingState.copy(pagingLoading = true)))
        else dispatch(EventAction.SetChildrenEventListingState(state.childrenEventListingState.copy(eventList = eventList, isSkeletonLoading = true)))

        // Uses the children filter from state rather than a filter from the action, and passes
        // parentEventId, which the main listing leaves null.
        dispatch(
            networkThunk.getEventsByFilter(
                state.childrenEventListingState.currentFilter,
                pagination,
                eventList,
                currentPage,
                parentEventId
            )
        )
    }
}
