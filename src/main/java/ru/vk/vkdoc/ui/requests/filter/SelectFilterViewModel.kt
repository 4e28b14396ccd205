/*
 * Backs the filter-selection screen by mirroring the store's current filter, the matching event
 * count and its loading flag into LiveData. It also turns user taps into store actions. Each
 * show…Filter method first saves the presentation context and then asks the store to switch
 * screens. The base class reacts to the new screen through getDirectionForState, which passes the
 * saved context on to the next fragment. loadEvents requests the event list for whatever filter
 * the store currently holds.
 */
package ru.vk.vkdoc.ui.requests.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import kotlinx.coroutines.launch

import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.requests.BaseEventsViewModel

class SelectFilterViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    /**
     * Set by the show…Filter methods before the store changes screen, so it is already in place
     * when getDirectionForState builds the navigation argument from it.
     */
    var presentationFlowContext: PresentationFlowContext? = null

    private val selectedFilterModelMutable: MutableLiveData<EventAvailableFilterModel> = MutableLiveData()
    val selectedFilterModel: LiveData<EventAvailableFilterModel> = selectedFilterModelMutable

    private val filteredCountMutable = MutableLiveData<Int>()
    val filteredCount: LiveData<Int> = filteredCountMutable

    private val filteredCountLoaderMutable = MutableLiveData<Boolean>()
    val filteredCountLoader: LiveData<Boolean> = filteredCountLoaderMutable

    /**
     * Every call starts another collector in viewModelScope that runs until the view model is
     * cleared, and each emitted state refreshes all three LiveData values.
     */
    fun loadEventList(presentationFlowContext: PresentationFlowContext) {
        viewModelScope.launch {
            eventStore.observeState().collect {
                selectedFilterModelMutable.value = it.selectorCurrentEventListFilterForCompany(presentationFlowContext)
                filteredCountMutable.value = it.currentEventListTotalCount
                filteredCountLoaderMutable.value = it.currentEventListTotalCountLoaderShown
            }
        }
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        // Only the three filter screens lead anywhere; every other screen returns null. The cast
        // assumes the store's current screen is an EventScreen and throws a ClassCastException
        // otherwise.
        return when (state.coordinatorState.currentScreen as EventScreen) {
            is EventScreen.FILTER_EMPLOYEE_SEARCH -> SelectFilterFragmentDirections.actionFiltersFragmentToFilterSearchFragment(presentationFlowContext.toString())
            is EventScreen.FILTER_EVENT_TYPE -> SelectFilterFragmentDirections.actionFiltersFragmentToFilterChooseTypeFragment(presentationFlowContext.toString())
            is EventScreen.FILTER_DEADLINE -> SelectFilterFragmentDirections.actionFiltersFragmentToFilterDeadlineFragment(presentationFlowContext.toString())
            else -> null
        }
    }

    fun showSearchByEmployeeFilter(presentationFlowContext: PresentationFlowContext) {
        this.presentationFlowContext = presentationFlowContext
        eventStore.showEmployeeSearchFilter(presentationFlowContext)
    }

    fun showEventTypeFilter(presentationFlowContext: PresentationFlowContext) {
        this.presentationFlowContext = presentationFlowContext
        eventStore.showEventTypeFilter(presentationFlowContext)
    }

    fun clearFilters() {
        eventStore.clearCompanyFilters()
    }

    fun showDeadlineFilter(presentationFlowContext: PresentationFlowContext) {
        this.presentationFlowContext = presentationFlowContext
        eventStore.showDeadlineFilter(presentationFlowContext)
    }

    /**
     * A null parentId requests the company's event list, and any other value requests the events
     * linked to that parent. Both paths read the filter from the store's state at call time and
     * mark the request as coming from the filter-selection screen.
     */
    fun loadEvents(parentId: String?, presentationFlowContext: PresentationFlowContext) {
        if (parentId == null) {
            eventStore.run {
                getEventListBySelectedFilter(
                    eventStore.getState().selectorCurrentEventListFilterForCompany(presentationFlowContext), isRefreshingPagination = true
                )
            }
        } else eventStore.fetchLinkedEventsListing(
            parentId, eventStore.getState().selectorCurrentEventListFilterForCompany(presentationFlowContext), isRefreshingPagination = true
        )
    }
}
