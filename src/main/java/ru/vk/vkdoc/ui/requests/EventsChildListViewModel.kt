/*
 * Mirrors the child event listing held in SyncEventStore into LiveData for the screen, and passes
 * user actions back to the store. The init block collects store state for the whole life of
 * viewModelScope and republishes events, filter chips and the current filter, only when they
 * differ from what is already held. openEvent and openPolicy record selectedEventId before calling
 * the store, so that when the store later switches the coordinator screen, getDirectionForState
 * builds the navigation action with that id.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.data.CompanyAvatarResource
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventFilterDisplayItem
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventListDisplayItem
import ru.vk.doc.redux.events.mappers.PolicyListMapper.PolicyListDisplayItem
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.event_list.employee.EmployeeEventListComposeFragmentDirections

class EventsChildListViewModel(
        val homeStore: HomeStore,
        val eventStore: SyncEventStore,
        val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    private val filterDisplayItemsMutable: MutableLiveData<List<EventFilterDisplayItem>> = MutableLiveData()
    val filterDisplayItems: LiveData<List<EventFilterDisplayItem>> = filterDisplayItemsMutable

    private val companyAvatarMutable: MutableLiveData<CompanyAvatarResource> = MutableLiveData()
    val companyAvatar: LiveData<CompanyAvatarResource> = companyAvatarMutable

    private val eventsMutable: MutableLiveData<List<EventListDisplayItem>> = MutableLiveData()
    val events: LiveData<List<EventListDisplayItem>> = eventsMutable

    private val eventsCountMutable: MutableLiveData<Int> = MutableLiveData()
    val eventsCount: LiveData<Int> = eventsCountMutable

    /**
     * Stays empty until openEvent or openPolicy runs; it holds an event id or a policy id,
     * depending on which was opened last.
     */
    var selectedEventId: String = ""
    var selectedFilterModel: EventAvailableFilterModel? = null
    var selectedCompany: String? = null


    init {
        viewModelScope.launch {
            eventStore.observeState()
                    .collect { state ->
                        if (eventsMutable.value != state.childrenEventListingState.eventList) {
                            eventsMutable.value = state.childrenEventListingState.eventList.toMutableList()
                        }
                        if (selectedFilterModel != state.childrenEventListingState.currentFilter) {
                            selectedFilterModel = state.childrenEventListingState.currentFilter
                        }
                        // Builds one chip per available filter and marks a chip selected when its
                        // type matches the current filter's type. For example, with filters of
                        // types A and B and a current filter of type B, only the B chip is
                        // selected.
                        val eventsFilterType: List<EventFilterDisplayItem> = state.childrenEventListingState.filters.filters.map {
                            it.toEventType(it.type == state.childrenEventListingState.currentFilter.type)
                        }

                        // An empty filter list is never published, so the chips already on screen
                        // stay when the store reports no filters.
                        if (filterDisplayItemsMutable.value != eventsFilterType && eventsFilterType.isNotEmpty()) {
                            filterDisplayItemsMutable.value = eventsFilterType
                        }
                    }
        }
    }

    fun EventAvailableFilterModel.toEventType(isSelected: Boolean): EventFilterDisplayItem {
        return EventFilterDisplayItem(
                type.value,
                title,
                isSelected,
                this
        )
    }

    fun clearEvents() {
        // The collector compares later emissions against this empty list, so the store's list
        // shows again on the next emission only if it is not empty.
        eventsMutable.value = mutableListOf()
    }

    fun setupSelectedFilteredType(selectedEventType: String) {
        eventStore.updateSelectedFilterById(selectedEventType)
    }

    fun getEventsList(parentId: String, eventsFilterModel: EventAvailableFilterModel, isRefreshingPagination: Boolean) {
        eventStore.fetchLinkedEventsListing(parentId, eventsFilterModel, isRefreshingPagination)
    }

    fun getEventsList() {
        // Uses the store's general currentEventsListFilter rather than the child listing's current
        // filter.
        eventStore.getEventList(eventStore.state.currentEventsListFilter)
    }

    fun openEvent(eventListItem: EventsListMapper.EventListDisplayItem) {
        selectedEventId = eventListItem.id
        eventStore.getDetailEventWithNavigate(selectedEventId)
    }

    fun openPolicy(policyResponse: PolicyListDisplayItem) {
        selectedEventId = policyResponse.policyId
        eventStore.getDetailPolicy(policyResponse)
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        // The cast throws ClassCastException if the coordinator's current screen is not an
        // EventScreen.
        val currentScreen = state.coordinatorState.currentScreen as EventScreen
        return when (currentScreen) {
            EventScreen.EVENT_DETAIL -> EventsChildListFragmentDirections.actionChildEventsFragmentToRequestTemplateFragment(selectedEventId)
            // selectedEventId holds the policyId here, as set by openPolicy.
            EventScreen.POLICY_DETAIL -> EmployeeEventListComposeFragmentDirections.actionCreateRequestFragmentToPolicyDetailFragment(selectedEventId)
            else -> null
        }
    }

    fun openFilterInfo(title: String) {
        // Opens the info sheet (FilterInfoDialog) directly, without a round trip through the
        // store.
        navigate(EventsChildListFragmentDirections.actionChildEventsFragmentToInfoFilteredDialog(title))
    }
}
