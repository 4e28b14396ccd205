/*
 * View model for the delete-or-cancel dialog, exposing the event and theme stores, with a
 * direction mapping that never navigates.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class DeleteOrCancelDialogViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {

    /**
     * Returns null for every events state, whatever the current screen.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen: EventScreen? = state.coordinatorState.currentScreen

        return null
    }
}
