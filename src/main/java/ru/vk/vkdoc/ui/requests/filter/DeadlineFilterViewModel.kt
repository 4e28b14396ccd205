/*
 * Lets the user pick a start and end date for a deadline filter, then writes that range into the
 * shared event store. The view model mirrors the store's current deadline range into eventTypes.
 * The two calendar buttons record which end of the range is being edited in currentSelect, then
 * open the date chooser, whose result comes back through setValue. setDeadlineFilters then builds
 * a display label and a request range from the two dates, both held as yyyy-MM-dd strings.
 */
package ru.vk.vkdoc.ui.requests.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import kotlinx.coroutines.launch

import ru.vk.doc.data.home.Filter
import ru.vk.doc.data.home.FinishedAtRequest
import ru.vk.doc.data.home.getDeadlineFilter
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.displayItems.EventDeadlineFilterDisplayItem
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.vkdoc.ui.requests.BaseEventsViewModel
import ru.vk.vkdoc.ui.requests.selecteventtype.SelectEventTypeComposeFragmentDirections

class DeadlineFilterViewModel(
    val appThemeStore: AppThemeStore,
    val eventStore: SyncEventStore
) : BaseEventsViewModel(eventStore) {

    private val eventTypesMutable = MutableLiveData<Filter.TimeRange>()
    val eventTypes: LiveData<Filter.TimeRange> = eventTypesMutable

    private val startValueMutable = MutableLiveData<String>()
    val startValue: LiveData<String> = startValueMutable

    private val endValueMutable = MutableLiveData<String>()
    val endValue: LiveData<String> = endValueMutable

    /**
     * Decides which LiveData setValue writes to, so showCalendarForStartDate or
     * showCalendarForEndDate must set it before the chosen date comes back.
     */
    var currentSelect = CurrentSelect.START

    init {
        viewModelScope.launch {
            eventStore.observeState().collect {
                val deadlineFilter = it.companyDetailFilters.getDeadlineFilter()
                // Store states that have no deadline filter are skipped, so eventTypes keeps the
                // last range it saw instead of being cleared.
                if(deadlineFilter != null) {
                    eventTypesMutable.value = deadlineFilter
                }
            }
        }
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        return when (state.coordinatorState.currentScreen as EventScreen) {
            is EventScreen.EVENT_DETAIL -> SelectEventTypeComposeFragmentDirections.actionSelectEventTypeFragmentToRequestTemplateFragment("")
            else -> null
        }
    }

    fun setValue(date: String) {
        if (currentSelect == CurrentSelect.START) {
            startValueMutable.value = date
        } else {
            endValueMutable.value = date
        }
    }

    /**
     * Builds the label shown for the filter. When both dates are non-empty, it joins them into one
     * from-to phrase, each turned from yyyy-MM-dd into dd.MM.yyyy. Otherwise it formats whichever
     * value is non-null, checking start first.
     */
    private fun mapDeadlineValue(): String {
        var deadline = ""
        if (!startValue.value.isNullOrEmpty() && !endValue.value.isNullOrEmpty()) {
            deadline = "c ${formatDate(startValue.value.toString())} \u043f\u043e ${formatDate(endValue.value.toString())}"
        } else {
            deadline = startValue.value?.let { formatDate(it) } ?: endValue.value?.let { formatDate(it) } ?: ""
        }
        return deadline
    }

    fun formatDate(date: String): String? {
        return DateFormatManager.formatDate(date, "yyyy-MM-dd", "dd.MM.yyyy")
    }

    /**
     * Sends the label and a request range to the store, with each yyyy-MM-dd value reformatted
     * into a timestamp that carries a time and a zone offset. When no context is given, the
     * store's default event context is used.
     */
    fun setDeadlineFilters(presentationFlowContext: PresentationFlowContext?) {
        eventStore.setEventDeadlineFilter(EventDeadlineFilterDisplayItem(mapDeadlineValue(), FinishedAtRequest(
            DateFormatManager.formatDate(endValue.value.toString(), "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
            DateFormatManager.formatDate(startValue.value.toString(), "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ssZZZZZ"))),
            presentationFlowContext ?: PresentationFlowContext.defaultEventContext)
    }

    fun showCalendarForStartDate() {
        currentSelect = CurrentSelect.START
        navigate(DeadlineFilterFragmentDirections.actionFilterDeadlineFragmentToDateChooseFragment())
    }

    fun showCalendarForEndDate() {
        currentSelect = CurrentSelect.END
        navigate(DeadlineFilterFragmentDirections.actionFilterDeadlineFragmentToDateChooseFragment())
    }

    /**
     * Resets both dates to empty strings; eventTypes and the filter already stored are left
     * unchanged.
     */
    fun clearValues() {
        startValueMutable.value = ""
        endValueMutable.value = ""
    }

    enum class CurrentSelect { START, END }
}
