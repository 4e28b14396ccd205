/*
 * View model for the light date picker screen, built on the shared event store like the other
 * event view models.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class ChooseDateLightViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {

    /**
     * Always returns null: the current screen is read but never used, so no state leads to
     * navigation.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen = state.coordinatorState.currentScreen
        return null
    }
}
