/*
 * View model for the selector sheet that exposes the theme store and forwards popup dismissal to
 * the event store. getDirectionForState returns null for every screen.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class SelectorViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {

    override fun getDirectionForState(state: EventsState): NavDirections? {
        when (state.coordinatorState.currentScreen) {
            else -> {}
        }
        return null
    }

    fun dismissPopup() {
        eventStore.dismissPopup()
    }
}
