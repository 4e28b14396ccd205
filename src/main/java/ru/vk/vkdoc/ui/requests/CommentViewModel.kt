/*
 * A view model that exposes the app theme store to observers and forwards popup dismissal to the
 * event store; its navigation hook maps every state to null.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class CommentViewModel(val eventStore: SyncEventStore, val appThemeStore: AppThemeStore) :
    BaseEventsViewModel(eventStore) {

    fun dismissPopup() {
        eventStore.dismissPopup()
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        // Throws ClassCastException when the current screen is not an EventScreen.
        when (state.coordinatorState.currentScreen as EventScreen) {
            else -> {
                // no screen of this flow navigates anywhere
            }
        }
        return null
    }
}
