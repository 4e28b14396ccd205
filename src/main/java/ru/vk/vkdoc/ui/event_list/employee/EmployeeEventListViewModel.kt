/*
 * Maps the home and event store states into the employee event list screen state and sends user
 * actions back to the event store. Both stores are collected for the lifetime of viewModelScope.
 * Home state supplies the company id and the avatar badge. Event state supplies the filters, the
 * events and the paging flags. Clicks record selectedEventId before asking the store for details,
 * and getDirectionForState reads that id once the coordinator reports a detail screen.
 */
package ru.vk.vkdoc.ui.event_list.employee

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.utils.extentions.processBadgeInfo
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.ui.event_list.common.toEvent
import ru.vk.vkdoc.ui.requests.BaseEventsViewModel

class EmployeeEventListViewModel(
    private val homeStore: HomeStore,
    private val eventStore: SyncEventStore
) : BaseEventsViewModel(eventStore), StateAwareViewModel<EmployeeEventListScreenState> {
    /**
     * Every state change goes through this delegate, so screenState always starts at EMPTY.
     */
    private val delegate = StateAwareViewModelDelegate(EmployeeEventListScreenState.EMPTY)
    override val screenState: StateFlow<EmployeeEventListScreenState> = delegate.screenState
    override fun updateState(updateAction: EmployeeEventListScreenState.() -> EmployeeEventListScreenState) =
        delegate.updateState(updateAction)

    /**
     * Holds the id of the last clicked event or policy. The navigation directions in
     * getDirectionForState need it, so it must be set before the store is asked for details.
     */
    private var selectedEventId = ""

    init {
        homeStore.observeState().onEach(::handleHomeState).launchIn(viewModelScope)
        eventStore.observeState().onEach(::handleEventState).launchIn(viewModelScope)
    }

    private fun handleHomeState(state: HomeState) {
        // The avatar arrives through a callback, so it gets its own updateState. That update
        // touches only companyAvatar and leaves the badge fields set below alone.
        state.employeeCompanyAvatar?.getCompanyAvatar { newAvatar ->
            updateState { copy(avatar = avatar.copy(companyAvatar = newAvatar)) }
        }
        // A badge count of 0 hides the badge, and any positive count shows it.
        updateState {
            copy(
                companyId = state.companyId,
                avatar = avatar.copy(
                    isShowBadge = state.companyAvatarBadgeCount > 0,
                    badgeText = state.companyAvatarBadgeCount.processBadgeInfo()
                )
            )
        }
    }

    private fun handleEventState(state: EventsState) {
        // A filter is marked selected when its type equals the current filter's type. If two
        // filters share that type, both are marked.
        val mappedFilters = state.availableFilters.filters.map {
            it.toEventType(isSelected = (it.type == state.currentEventsListFilter.type))
        }
        val policyDisplayItems = state.policyListDisplayItems.map {
            with(PolicyListMapper) { it.mapPolicyDisplayItemToPolicyResponse() }
        }
        // Policy items are converted and appended after the regular events, so one toEvent mapping
        // covers both and policies always follow events in the list.
        val mappedEvents = state.eventsListDisplayItems.plus(policyDisplayItems)
            .map { it.toEvent() }

        // The skeleton shows only while loading with more pages expected. Further paging is
        // offered only when no page request is running.
        updateState {
            copy(
                showSkeleton = (state.isLoading && state.canLoadNextPage),
                canLoadNextPage = (!state.pagingLoading && state.canLoadNextPage),
                filters = mappedFilters,
                events = mappedEvents
            )
        }
    }

    /**
     * Passes isRefreshingPagination = true with the store's current filter, the same flag that a
     * filter click uses. onLastEventScrolled passes false instead.
     */
    fun getEvents() = getEventsList(
        eventsFilterModel = eventStore.state.currentEventsListFilter,
        isRefreshingPagination = true
    )


    fun onLastEventScrolled() = getEventsList(
        eventsFilterModel = eventStore.state.currentEventsListFilter,
        isRefreshingPagination = false
    )

    fun onFilterClicked(eventsFilter: EventAvailableFilterModel) {
        getEventsList(eventsFilterModel = eventsFilter, isRefreshingPagination = true)
    }

    fun onAvatarClick() {
        // The picker opens only when there is more than one employee. With zero or one, the click
        // does nothing.
        if (homeStore.state.employees.size > 1) {
            homeStore.showEmployeePicker()
        }
    }

    fun onEventClicked(event: EventsListMapper.EventListDisplayItem) {
        // The store's current filter, whose list is shown, decides how the click is handled (after a
        // list response the chips hold no POLICY chip, so none of them tells a policy list).
        val type = eventStore.state.currentEventsListFilter.type
        when (type) {
            EventAvailableFilterType.POLICY -> {
                // Under the POLICY filter, an event with no policy is ignored.
                event.policy?.let {
                    val policyResponse = with(PolicyListMapper) { it.mapPolicyToDisplayItem() }
                    openPolicy(policyResponse)
                }
            }

            else -> openEvent(event)
        }
    }

    private fun getEventsList(
        eventsFilterModel: EventAvailableFilterModel,
        isRefreshingPagination: Boolean
    ) {
        eventStore.getEventListBySelectedFilter(eventsFilterModel, isRefreshingPagination)
    }

    private fun openEvent(eventListItem: EventsListMapper.EventListDisplayItem) {
        selectedEventId = eventListItem.id
        eventStore.getDetailEventWithNavigate(selectedEventId)
    }

    private fun openPolicy(policyResponse: PolicyListMapper.PolicyListDisplayItem) {
        selectedEventId = policyResponse.policyId
        eventStore.getDetailPolicy(policyResponse)
    }

    /**
     * The list keeps following the store while it is away, so a detail route made then (a pop back
     * to the detail when an action's screen closes, a request created from the FAB) waits for its
     * return; once the store has left that detail, the route is dropped instead of opening it empty.
     */
    override fun observeNavigation() {
        if (getDirectionForState(eventStore.state) == null) consumeNavigation()
        super.observeNavigation()
    }

    /**
     * Returns null for any screen other than the two detail screens. Both directions carry
     * selectedEventId as recorded by the most recent open call.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return when {
            state.coordinatorState.currentScreen == EventScreen.EVENT_DETAIL ->
                EmployeeEventListComposeFragmentDirections
                    .actionCreateRequestFragmentToRequestTemplateFragment(selectedEventId)

            state.coordinatorState.currentScreen == EventScreen.POLICY_DETAIL ->
                EmployeeEventListComposeFragmentDirections
                    .actionCreateRequestFragmentToPolicyDetailFragment(selectedEventId)

            else -> null
        }
    }

}
