/*
 * Keeps the store's cancellation reasons and the reason the user picked, and turns the
 * feedback-form screen state into the navigation action to the cancellation screen. cancelEvent
 * must store the id and option before the store reaches EVENT_CANCEL_FEEDBACK, because
 * getDirectionForState reads them then.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.data.events.models.CancelReasonItem
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class EventCancelOptionsViewModel(
        val eventStore: SyncEventStore,
        val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    private val optionsMutable = MutableLiveData<List<CancelReasonItem>>()
    val options: LiveData<List<CancelReasonItem>> = optionsMutable

    var selectedOption: CancelReasonItem? = null
    var selectedEventId: String? = null

    /**
     * A state whose cancelReasons is null is skipped, so the last published list stays on screen.
     */
    init {
        viewModelScope.launch {
            eventStore.observeState().collect { state ->
                state.cancelReasons?.let { cancelReasons -> optionsMutable.value = cancelReasons.reasons }
            }
        }
    }

    /**
     * The values are saved before the store call so they are already set when the screen change
     * arrives.
     */
    fun cancelEvent(eventId: String, option: CancelReasonItem) {
        selectedOption = option
        selectedEventId = eventId
        eventStore.showEventCancelFeedbackForm()
    }

    /**
     * Any other screen yields null. If nothing was saved, the nullable toString calls pass the
     * text "null".
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return if (state.coordinatorState.currentScreen is EventScreen.EVENT_CANCEL_FEEDBACK) {
            EventCancelOptionsFragmentDirections.actionEventCancelOptionsFragmentToEventCancelationFragment(
                    selectedEventId.toString(),
                    selectedOption?.id.toString(),
                    selectedOption?.description.toString()
            )
        } else {
            null
        }
    }
}
