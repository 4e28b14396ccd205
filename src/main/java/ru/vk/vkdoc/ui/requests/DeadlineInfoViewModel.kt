/*
 * Backs the deadline bottom sheet, giving the fragment the theme store it observes and letting it
 * dismiss the popup through the event store.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections

import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class DeadlineInfoViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {

    fun dismissPopup() {
        eventStore.dismissPopup()
    }

    // This screen never navigates on its own
    override fun getDirectionForState(state: EventsState): NavDirections? {
        // The cast throws when the current screen is not an EventScreen, even though null is
        // returned either way.
        val screen = state.coordinatorState.currentScreen as EventScreen
        return null
    }
}
