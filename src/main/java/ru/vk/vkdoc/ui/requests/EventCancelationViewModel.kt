/*
 * View model for the cancellation screen. cancelEvent passes the event id and request straight to
 * SyncEventStore, and appThemeStore is exposed for the fragment to observe. getDirectionForState
 * returns null, so no events state triggers navigation.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class EventCancelationViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    fun cancelEvent(eventId: String, values: CancelEventRequest) {
        eventStore.cancelEvent(eventId, values)
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        return null
    }
}
