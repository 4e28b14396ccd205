/*
 * Connects the vacation instruction dialog to the event store through BaseEventsViewModel.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore

class VacationInstructionViewModel(
    val eventStore: SyncEventStore,
) : BaseEventsViewModel(eventStore) {
    override fun getDirectionForState(state: EventsState): NavDirections? {
        // Only an else branch exists, so every currentScreen maps to null.
        return when (state.coordinatorState.currentScreen) {
            else -> null
        }
    }
}
