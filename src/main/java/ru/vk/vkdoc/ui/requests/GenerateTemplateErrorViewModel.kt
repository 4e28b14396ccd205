/*
 * Gives the error dialog the event and theme stores; its navigation hook always returns null, so
 * no events state leads to a direction from this screen.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class GenerateTemplateErrorViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen: EventScreen? = state.coordinatorState.currentScreen
        return null
    }
}
