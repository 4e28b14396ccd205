/*
 * A view model over SyncEventStore whose navigation hook never yields a direction, so changes in
 * event state lead nowhere from here.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore

class ChooseDateViewModel(val eventStore: SyncEventStore) :
    BaseEventsViewModel(eventStore) {

    override fun getDirectionForState(state: EventsState): NavDirections? {
        // The cast throws ClassCastException if the current screen is not an EventScreen.
        when (state.coordinatorState.currentScreen as EventScreen) {
            else -> {
                // no screen of this flow navigates anywhere
            }
        }
        return null
    }
}
