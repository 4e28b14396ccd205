/*
 * Passes an event return request straight to the event store and never derives navigation from
 * store state.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class EventReturnViewModel(val eventStore: SyncEventStore,
                           val appThemeStore: AppThemeStore) : BaseEventsViewModel(eventStore){

    fun returnEvent(eventId:String,nodeId:String,values:ReturnRequest){
        eventStore.returnEvent(eventId = eventId,nodeId = nodeId, values = values)
    }

    /**
     * This always returns null.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return null
    }
}
