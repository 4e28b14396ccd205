/*
 * Drives the event preview: generateEvent forwards the event, node, attribute and file data to the
 * event store, and state changes are turned into routes. A POP direction means going back. A PUSH
 * direction means following an action id.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.navigation.base.CoordinatorDirection
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.ui.base.Back
import ru.vk.vkdoc.ui.base.Routable
import ru.vk.vkdoc.ui.base.Route

class EventPreviewViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    fun generateEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, File>
    ) {
        eventStore.generateEvent(eventId, nodeId, attributes, files)
    }

    /**
     * For example, POP yields Back(). PUSH yields null while getDirectionForState returns null for
     * every screen.
     */
    override fun getRouteForState(state: EventsState): Routable? {
        return when (state.coordinatorState.coordinatorDirection) {
            CoordinatorDirection.POP -> Back()
            // it.actionId is the navigation action id of the NavDirections found for the pushed
            // screen.
            CoordinatorDirection.PUSH -> getDirectionForState(state)?.let { Route(it.actionId) }
        }
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        return when (state.coordinatorState.currentScreen as EventScreen) {
            else -> null
        }
    }
}
