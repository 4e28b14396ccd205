/*
 * A view model tied to the sync event store whose navigation hook returns no direction for any
 * event screen.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore

class UploadDocumentViewModel(
    val eventStore: SyncEventStore
) : BaseEventsViewModel(eventStore) {

    // No navigation is triggered from this screen
    override fun getDirectionForState(state: EventsState): NavDirections? =
        when (state.coordinatorState.currentScreen as EventScreen) {
            else -> null
        }
}
