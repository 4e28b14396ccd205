/*
 * Serves the success dialog. It reuses BaseEventsViewModel's event-store handling, and because
 * getDirectionForState returns null, no state change leads anywhere.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore

class EventCancelSuccessViewModel(
    val eventStore: SyncEventStore
) : BaseEventsViewModel(eventStore) {

    override fun getDirectionForState(state: EventsState): NavDirections? {
        // There are no transitions from this state
        return null
    }
}
