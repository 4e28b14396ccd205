/*
 * Mirrors the children-events part of the sync event store into LiveData for a screen listing a
 * company's child events, and passes user actions back to that store. The collector started in
 * init runs for the ViewModel's lifetime and recomputes the event list, filter chips, counts and
 * company header on every state emission. Fetch calls record parentId, and openEvent/openPolicy
 * record selectedEventId. getDirectionForState reads both to build navigation arguments, so these
 * fields must be set before the store switches to the matching screen.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.vk.doc.data.CompanyAvatarResource
import ru.vk.doc.navigation.base.CoordinatorDirection
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventFilterDisplayItem
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventListDisplayItem
import ru.vk.doc.redux.events.mappers.PolicyListMapper.PolicyListDisplayItem
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.theme.AppThemeStore

class CompanyChildsEventsListViewModel(
    val homeStore: HomeStore,
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    private val filterDisplayItemsMutable = MutableLiveData<List<EventFilterDisplayItem>>()
    val filterDisplayItems: LiveData<List<EventFilterDisplayItem>> get() = filterDisplayItemsMutable

    private val companyNameMutable = MutableLiveData<String>()
    val companyName: LiveData<String> get() = companyNameMutable

    private val companyAvatarMutable = MutableLiveData<CompanyAvatarResource>()
    val companyAvatar: LiveData<CompanyAvatarResource> get() = companyAvatarMutable

    private val eventsMutable = MutableLiveData<List<EventListDisplayItem>>()
    val events: LiveData<List<EventListDisplayItem>> get() = eventsMutable

    private val eventsCountMutable = MutableLiveData<Int>()
    val eventsCount: LiveData<Int> get() = eventsCountMutable

    private val filtersCountMutable = MutableLiveData<Int>()
    val filtersCount: LiveData<Int> get() = filtersCountMutable

    private val totalEventsCountMutable = MutableLiveData<Int>()
    val totalEventsCount: LiveData<Int> get() = totalEventsCountMutable

    private val needShowCompanyPickerMutable = MutableLiveData<Boolean>()
    val needShowCompanyPicker: LiveData<Boolean> get() = needShowCompanyPickerMutable

    /**
     * Overwritten with the store's current filter on each emission, and set locally by
     * updateFilterModel before the store reports the change.
     */
    var selectedFilterModel: EventAvailableFilterModel? = null

    /**
     * Empty until openEvent or openPolicy runs, so navigating to the filter container before any
     * item is opened passes an empty id.
     */
    var selectedEventId = ""
    var selectedCompany: String? = null
    /**
     * Set by both fetch methods and passed to the filters screen by getDirectionForState.
     */
    var parentId = ""

    init {
        viewModelScope.launch {
            eventStore.observeState().collect { state ->
                selectedCompany = state.selectedCompany?.companyId

                // The picker is shown only when there are two or more companies, so zero or one
                // company hides it; onEmployerPickerClick checks the same condition.
                needShowCompanyPickerMutable.value = state.companies.size > 1

                // toMutableList gives the LiveData a new list, so later changes to the store's
                // list do not reach the value already published.
                eventsMutable.value = state.childrenEventListingState.eventList.toMutableList()
                if (selectedFilterModel != state.childrenEventListingState.currentFilter) {
                    selectedFilterModel = state.childrenEventListingState.currentFilter
                }

                // Only the chip whose type equals the current filter's type is selected; with
                // filters ALL and X and current filter X, only the X chip is marked.
                val displayItems =
                    state.childrenEventListingState.filters.filters
                        .map {
                            it.toEventType(
                                it.type == state.childrenEventListingState.currentFilter.type
                            )
                        }

                // If no ALL filter is present, the total keeps its previous value instead of being
                // reset.
                state.childrenEventListingState.filters.filters
                    .firstOrNull { it.type == EventAvailableFilterType.ALL }
                    ?.let { totalEventsCountMutable.value = it.count }

                // Observers are notified only when the chips change, and an empty filter list
                // never replaces chips already on screen.
                if (filterDisplayItemsMutable.value != displayItems && displayItems.isNotEmpty()) {
                    filterDisplayItemsMutable.value = displayItems
                }

                companyNameMutable.value = state.selectedCompany?.companyName
                // With no selected company the badge count falls back to 0, while the name and
                // avatar become null.
                eventsCountMutable.value = state.selectedCompany?.avatarBadgeCount ?: 0
                companyAvatarMutable.value = state.selectedCompany?.avatar
                filtersCountMutable.value =
                    state.selectorCurrentEventListFilterForCompany(PresentationFlowContext.childrenEventContext).selectedFiltersCount
            }
        }
    }

    /**
     * Keeps the source model inside the display item so a tapped chip can be passed back to
     * updateFilterModel.
     */
    fun EventAvailableFilterModel.toEventType(isSelected: Boolean) =
        EventFilterDisplayItem(
            type.value,
            title,
            isSelected,
            this
        )

    /**
     * Clears only the displayed list; the next store emission replaces it again.
     */
    fun clearEvents() {
        eventsMutable.value = arrayListOf()
    }

    fun updateFilterModel(eventsFilterModel: EventAvailableFilterModel) {
        this.selectedFilterModel = eventsFilterModel

        eventStore.setActorCompanyFilter(eventsFilterModel.type)
    }

    fun getEventsList(
        parentId: String,
        eventsFilterModel: EventAvailableFilterModel
    ) {
        this.parentId = parentId

        // isRefreshingPagination = true makes the store replace the listing, while appendEventsList passes
        // false to add a further page to the existing items.
        eventStore.fetchLinkedEventsListing(
            parentEventId = parentId,
            filter = eventsFilterModel,
            isRefreshingPagination = true
        )
    }

    fun appendEventsList(
        parentId: String,
        eventsFilterModel: EventAvailableFilterModel
    ) {
        this.parentId = parentId

        eventStore.fetchLinkedEventsListing(
            parentEventId = parentId,
            filter = eventsFilterModel,
            isRefreshingPagination = false
        )
    }

    /**
     * The id is stored first because getDirectionForState reads it once the store moves to
     * EVENT_DETAIL.
     */
    fun openEvent(eventListItem: EventListDisplayItem) {
        selectedEventId = eventListItem.id
        eventStore.getDetailEventWithNavigate(selectedEventId)
    }

    fun openPolicy(policyResponse: PolicyListDisplayItem) {
        // The policy id shares selectedEventId with events.
        selectedEventId = policyResponse.policyId
        eventStore.getDetailPolicy(policyResponse)
    }

    /**
     * The cast throws if the current screen is not an EventScreen; any other EventScreen value
     * gives null, so no navigation happens.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        // A pop back to a screen (e.g. the filters when a filter screen closes) is shown already: no route.
        if (state.coordinatorState.coordinatorDirection == CoordinatorDirection.POP) return null
        return when (state.coordinatorState.currentScreen as EventScreen) {
            EventScreen.EVENT_DETAIL -> {
                CompanyChildsEventsListFragmentDirections.actionCompanyChildEventsFragmentToRequestTemplateFragment(
                    selectedEventId
                )
            }
            EventScreen.COMPANY_FILTER_CONTAINER -> {
                CompanyChildsEventsListFragmentDirections.actionCompanyChildEventsFragmentToFiltersFragment(
                    selectedEventId,
                    parentId,
                    PresentationFlowContext.childrenEventContext.toString()
                )
            }
            EventScreen.COMPANY_SELECT -> {
                CompanyChildsEventsListFragmentDirections.actionCompanyChildEventsFragmentToMultiCompanyFragment()
            }
            else -> null
        }
    }

    fun onEmployerPickerClick() {
        if (eventStore.state.companies.size > 1) {
            homeStore.showEmployeePicker()
        }
    }

    fun onFilterClicked() {
        eventStore.showCompanyFiltersContainer(PresentationFlowContext.childrenEventContext)
    }

    fun openFilterInfo(title: String) {
        navigate(CompanyChildsEventsListFragmentDirections.actionCompanyChildEventsFragmentToInfoFilteredDialog(title))
    }

    /**
     * Company filters are cleared before leaving, so the next visit does not start with this
     * screen's filters.
     */
    override fun popBackstack() {
        eventStore.clearCompanyFilters()
        super.popBackstack()
    }

    /**
     * Searches availableCompanyFilters rather than the children listing's filters, and returns
     * null when no filter has that type.
     */
    fun getFilterById(type: EventAvailableFilterType) =
        eventStore.state.availableCompanyFilters.filters.find { it.type == type }

    fun setupSelectedFilteredType(selectedEventType: String) {
        eventStore.updateSelectedFilterById(selectedEventType)
    }
}
