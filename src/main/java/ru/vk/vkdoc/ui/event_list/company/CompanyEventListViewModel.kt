/*
 * Mirrors the shared event store's state into the company event list screen state and turns user
 * actions into store calls. On construction it subscribes to the store's state flow, and every
 * emission passes through handleEventState, which rebuilds filters, events, the total, the avatar
 * badge and the paging flags. Public handlers only call the store; the store then moves
 * coordinatorState.currentScreen, which getDirectionForState turns into a navigation direction.
 * selectedEventId is shared between the open methods and getDirectionForState, so it has to be set
 * before the store call that leads to navigation.
 */
package ru.vk.vkdoc.ui.event_list.company

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.vk.doc.navigation.base.CoordinatorDirection
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.utils.extentions.processBadgeInfo
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.ui.event_list.common.toEvent
import ru.vk.vkdoc.ui.requests.BaseEventsViewModel
import kotlinx.coroutines.flow.StateFlow

class CompanyEventListViewModel(
    /** A [HomeStore] implementation */
    private val homeStore: HomeStore,
    /** A [EventStore] implementation */
    private val eventStore: SyncEventStore,
) : BaseEventsViewModel(eventStore), StateAwareViewModel<CompanyEventListScreenState> {

    /**
     * All screen-state reads and writes go through this delegate, starting from EMPTY.
     */
    private val delegate = StateAwareViewModelDelegate(CompanyEventListScreenState.EMPTY)
    /**
     * Holds the id of the last opened event or policy, passed as a navigation argument; it stays
     * empty until something is opened.
     */
    private var selectedEventId = ""

    init {
        // The subscription is bound to viewModelScope, so it ends when the view model is cleared;
        // emissions caused by this view model's own store calls re-render too.
        eventStore.observeState().onEach { state ->
            handleEventState(state)
        }.launchIn(viewModelScope)
    }

    // region StateAwareViewModel

    override val screenState: StateFlow<CompanyEventListScreenState> get() = delegate.screenState

    override fun updateState(updateAction: CompanyEventListScreenState.() -> CompanyEventListScreenState) {
        delegate.updateState(updateAction)
    }

    // endregion

    private fun handleEventState(state: EventsState) {
        val selectedCompany = state.selectedCompany
        // The callback copies only companyAvatar into whatever state is current when it runs, so
        // it does not undo the full update below; with no company or avatar the old avatar is
        // kept.
        selectedCompany?.avatar?.getCompanyAvatar { companyAvatar ->
            updateState {
                copy(avatar = avatar.copy(companyAvatar = companyAvatar))
            }
        }

        val filtersTypes = state.availableCompanyFilters.filters.map { model ->
            model.toEventType(isSelected = model.type == state.companyCurrentEventsListFilter.type)
        }

        val events = state.companyEventListDisplayItems.map { it.toEvent() }

        // The total is the count of the ALL filter: an ALL count of 12 gives "Всего заявок: 12",
        // and a missing ALL filter gives 0.
        val total = state.availableCompanyFilters.filters
            .find { it.type == EventAvailableFilterType.ALL }
            ?.count ?: 0

        val avatarBadgeCount = state.selectedCompany?.avatarBadgeCount ?: 0

        updateState {
            // canLoadNextPage is false while a page is being fetched or when no next page exists; a
            // badge count of 0 hides the badge; an empty filter list from the store keeps the
            // filters already shown.
            copy(
                showSkeleton = state.isCompanyListLoading && state.canLoadNextPage,
                showChevron = state.companies.size > 1,
                companyName = state.selectedCompany?.companyName.orEmpty(),
                eventsCountTitle = "Всего заявок: $total",
                canLoadNextPage = !state.companyPagingLoading && state.canLoadNextPage,
                companyId = state.selectedCompany?.companyId,
                avatar = avatar.copy(
                    isShowBadge = avatarBadgeCount > 0,
                    badgeText = avatarBadgeCount.processBadgeInfo()
                ),
                filters = filtersTypes.ifEmpty { filters },
                events = events
            )
        }
    }

    // region Public Methods

    fun getCompanyEventList() {
        eventStore.getCompanyEventList(filterModel = eventStore.state.companyCurrentEventsListFilter)
    }

    fun onFilterIconClicked() {
        eventStore.showCompanyFiltersContainer(PresentationFlowContext.defaultEventContext)
    }

    fun onLastEventScrolled() {
        // Pagination continues with the current filter instead of being refreshed.
        getEventsList(eventsFilterModel = eventStore.state.companyCurrentEventsListFilter, isRefreshingPagination = false)
    }

    fun onFilterClicked(eventsFilter: EventAvailableFilterModel) {
        // The filter type is saved in the store first, then the list is requested with pagination
        // refreshed.
        eventStore.setActorCompanyFilter(eventsFilter.type)
        getEventsList(eventsFilter, isRefreshingPagination = true)
    }

    fun onAvatarClick() {
        val companiesCount = eventStore.state.companies.size
        // With one company or none there is nothing to pick, so the tap does nothing.
        if (companiesCount > 1) {
            homeStore.showEmployeePicker()
        }
    }

    fun onEventClicked(event: EventsListMapper.EventListDisplayItem) {
        // The filter is read from the screen state; under POLICY, an item without a policy is
        // ignored.
        val selectedFilter = screenState.value.filters.find { it.isSelected }?.filter?.type
        if (selectedFilter == EventAvailableFilterType.POLICY) {
            event.policy?.let { policy ->
                openPolicy(policyResponse = with(PolicyListMapper) { policy.mapPolicyToDisplayItem() })
            }
        } else {
            openEvent(event)
        }
    }

    // endregion

    // region Private Methods

    private fun getEventsList(eventsFilterModel: EventAvailableFilterModel, isRefreshingPagination: Boolean) {
        eventStore.getEventListBySelectedFilter(eventsFilterModel, isRefreshingPagination)
    }

    private fun openEvent(eventListItem: EventsListMapper.EventListDisplayItem) {
        // The id is stored before the store call so that it is available when the EVENT_DETAIL
        // screen is mapped to a direction.
        selectedEventId = eventListItem.id
        eventStore.getDetailEventWithNavigate(selectedEventId)
    }

    private fun openPolicy(policyResponse: PolicyListMapper.PolicyListDisplayItem) {
        selectedEventId = policyResponse.policyId
        eventStore.getDetailPolicy(policyResponse)
    }

    /**
     * Only the three listed screens produce a direction; any other screen returns null.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen = state.coordinatorState.currentScreen
        // A pop back to a screen (e.g. the filters when a filter screen closes) is shown already: no route.
        if (state.coordinatorState.coordinatorDirection == CoordinatorDirection.POP) return null
        return when (currentScreen) {
            EventScreen.COMPANY_FILTER_CONTAINER -> CompanyEventListComposeFragmentDirections.actionCompanyEventsListFragmentToFiltersFragment(
                selectedEventId,
                null,
                PresentationFlowContext.defaultEventContext.toString()
            )

            EventScreen.COMPANY_SELECT -> CompanyEventListComposeFragmentDirections.actionCompanyEventsListFragmentToMultiCompanyFragment()

            EventScreen.EVENT_DETAIL -> CompanyEventListComposeFragmentDirections.actionCompanyEventsListFragmentToRequestTemplateFragment(
                selectedEventId,
            )

            else -> null
        }
    }

    // endregion
}
