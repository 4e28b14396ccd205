/*
 * Gives the accept-request screen the theme store, and hands the event store to the shared events
 * base class, which asks this class for directions for each events state.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class AcceptRequestViewModel(
    val appThemeStore: AppThemeStore,
    val eventStore: SyncEventStore
) : BaseEventsViewModel(eventStore) {
    override fun getDirectionForState(state: EventsState): NavDirections? {
        // No screen of this flow leads anywhere yet
        state.coordinatorState.currentScreen as EventScreen
        return null
    }
}
