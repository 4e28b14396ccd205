/*
 * Gives the filter info sheet a view model that never navigates: getDirectionForState returns null
 * for every EventScreen after the cast.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore

class FilterInfoViewModel(val eventStore: SyncEventStore) : BaseEventsViewModel(eventStore) {
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen = state.coordinatorState.currentScreen as EventScreen
        return when (currentScreen) {
            else -> null
        }
    }
}
