/*
 * Hands the share dialog the event store and theme store, which the fragment reads directly.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class ShareOrCancelDialogViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) :
    BaseEventsViewModel(eventStore) {

    /**
     * Returns no direction for any events state, whatever the current screen is.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen: EventScreen? = state.coordinatorState.currentScreen
        return null
    }

}
