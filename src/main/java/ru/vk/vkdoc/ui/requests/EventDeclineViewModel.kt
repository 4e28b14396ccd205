/*
 * Passes a decline request from the decline screen straight to the synchronous event store and
 * exposes the theme store for the screen to observe.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.utils.filemanager.File

class EventDeclineViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
): BaseEventsViewModel(eventStore) {

    fun declineEvent(
        eventId: String,
        nodeId: String,
        documentsToSign: List<String>,
        comment: String,
        attributes: Map<String, String>,
        files: MutableMap<String, File>
    ) {
        // The arguments pass through unchanged, with documentsToSign handed over as documentNames.
        eventStore.declineEventSign(
            eventId = eventId,
            nodeId = nodeId,
            documentNames = documentsToSign,
            attributes = attributes,
            files = files,
            comment = comment
        )
    }

    /**
     * Returns null for every state, so this view model supplies no navigation direction.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return null
    }

}
