/*
 * Gives the info sheet the shared event store while declining all navigation driven by coordinator
 * state.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore

class InfoBottomSheetViewModel(
    val eventStore: SyncEventStore,
) : BaseEventsViewModel(
    eventStore = eventStore
) {
    /**
     * Every screen falls into else, so no state change ever navigates away.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen = state.coordinatorState.currentScreen
        return when (currentScreen) {
            else -> null
        }
    }
}
