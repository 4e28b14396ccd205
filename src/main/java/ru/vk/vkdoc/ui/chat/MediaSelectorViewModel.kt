/*
 * Backs the media selector: dismissPopup forwards to the shared SyncEventStore, and
 * getDirectionForState returns null for every state, giving no navigation direction.
 */
package ru.vk.vkdoc.ui.chat

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.vkdoc.ui.requests.BaseEventsViewModel

class MediaSelectorViewModel(val eventStore: SyncEventStore): BaseEventsViewModel(eventStore) {

    fun dismissPopup() {
        eventStore.dismissPopup()
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        val screen = state.coordinatorState.currentScreen as EventScreen

        return null
    }
}
