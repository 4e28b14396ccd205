/*
 * Backs the node "more" popup: it holds the theme store, forwards popup dismissal to the shared
 * event store and offers no navigation of its own.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class EventNodeMoreViewModel(
    val appThemeStore: AppThemeStore,
    val eventStore: SyncEventStore
) : BaseEventsViewModel(eventStore) {

    fun dismissPopup() {
        eventStore.dismissPopup()
    }

    /**
     * The cast fails for a non-EventScreen. Any EventScreen maps to null.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return when (state.coordinatorState.currentScreen as EventScreen) {
            else -> null
        }
    }
}
