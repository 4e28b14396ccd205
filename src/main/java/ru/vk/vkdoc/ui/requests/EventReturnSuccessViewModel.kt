/*
 * Keeps the event store's popup state as a StateFlow for the success screen and exposes the theme
 * and event stores to the fragment.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class EventReturnSuccessViewModel(val eventStore: SyncEventStore,
                                  val appThemeStore: AppThemeStore) : BaseEventsViewModel(eventStore){
    /**
     * The flow starts as null, so the fragment draws nothing until the store's first emission.
     */
    private val mutableScreenState= MutableStateFlow<EventPopupDisplayItem?>(null)
    val screenState= mutableScreenState.asStateFlow()

    init {
        // Mirror the store's popup state into the screen state
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it stops when the view model is cleared.
            eventStore.observeState().collect{
                mutableScreenState.value = it.popupState
            }
        }
    }

    /**
     * This always returns null, so store state never leads to navigation from this screen.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val screenState = state.coordinatorState.currentScreen as EventScreen?
        return null
    }
}
