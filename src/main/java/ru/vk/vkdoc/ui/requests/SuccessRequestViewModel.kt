/*
 * Connects the sync event store to the popup screen. On creation it starts collecting store state
 * in viewModelScope and mirrors popupState into a read-only StateFlow that starts as null.
 * Collection stops when the view model is cleared.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class SuccessRequestViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {
    private val _screenState = MutableStateFlow<EventPopupDisplayItem?>(null)
    val screenState: StateFlow<EventPopupDisplayItem?> = _screenState.asStateFlow()

    init {
        viewModelScope.launch {
            eventStore.observeState().collect {
                // Each emission overwrites the value, and MutableStateFlow ignores a value equal
                // to the current one, so collectors see only changes.
                _screenState.value = it.popupState
            }
        }
    }

    fun dismissPopup() {
        eventStore.dismissPopup()
    }

    // No navigation is triggered from this screen
    override fun getDirectionForState(state: EventsState): NavDirections? =
        when (state.coordinatorState.currentScreen as EventScreen) {
            else -> null
        }
}
