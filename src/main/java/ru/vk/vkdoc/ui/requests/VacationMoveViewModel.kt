/*
 * Backs the vacation move dialog with the event store through BaseEventsViewModel.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore

class VacationMoveViewModel(
    val eventStore: SyncEventStore,
) : BaseEventsViewModel(eventStore) {
    override fun getDirectionForState(state: EventsState): NavDirections? {
        // With only an else branch, every currentScreen returns null.
        return when (state.coordinatorState.currentScreen) {
            else -> null
        }
    }
}
