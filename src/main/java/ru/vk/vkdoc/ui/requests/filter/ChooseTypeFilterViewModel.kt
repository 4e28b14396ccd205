/*
 * Connects the event type filter screen to SyncEventStore. Store state flows in through a
 * coroutine that publishes the event type filter as LiveData. User actions flow back out as direct
 * store calls. The navigation override turns each store state into an optional destination.
 */
package ru.vk.vkdoc.ui.requests.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import kotlinx.coroutines.launch

import ru.vk.doc.data.home.Filter
import ru.vk.doc.data.home.getEventTypeFilter
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.displayItems.EventTypeFilterDisplayItem
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.requests.BaseEventsViewModel
import ru.vk.vkdoc.ui.requests.selecteventtype.SelectEventTypeComposeFragmentDirections

class ChooseTypeFilterViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {

    /**
     * Only this class writes the filter; observers get the read-only eventTypes view.
     */
    private val eventTypesMutable: MutableLiveData<Filter.Select> = MutableLiveData()
    val eventTypes: LiveData<Filter.Select> = eventTypesMutable

    init {
        // Publish the event type filter whenever the store state carries one
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled when the ViewModel is cleared.
            // States without an event type filter keep the last published value.
            eventStore.observeState().collect {
                it.companyDetailFilters.getEventTypeFilter()?.let { eventTypeFilter ->
                    eventTypesMutable.value = eventTypeFilter
                }
            }
        }
    }

    /**
     * Only the EVENT_DETAIL screen leads on, to the request template; every other screen yields
     * null.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? =
        when (state.coordinatorState.currentScreen) {
            is EventScreen.EVENT_DETAIL -> SelectEventTypeComposeFragmentDirections.actionSelectEventTypeFragmentToRequestTemplateFragment("")
            else -> null
        }

    fun setEventTypeFilter(eventTypeFilterDisplayItem: EventTypeFilterDisplayItem, presentationFlowContext: PresentationFlowContext) {
        eventStore.setEventTypeFilter(eventTypeFilterDisplayItem, presentationFlowContext)
    }

    fun clearFilters() {
        eventStore.clearCompanyFilters()
    }

    /**
     * Reads the store's current state when called, not through the observed flow.
     */
    fun getCurrentFilter(eventContext: String?): EventAvailableFilterModel =
        eventStore.state.selectorCurrentEventListFilterForCompany(PresentationFlowContext.valueOf(eventContext ?: ""))
}
