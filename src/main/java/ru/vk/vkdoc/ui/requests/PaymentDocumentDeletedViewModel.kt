/*
 * View model that exposes the theme store to its dialog and maps event states to navigation, which
 * for this screen always yields no direction.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class PaymentDocumentDeletedViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    /**
     * Every screen falls to the else branch, so this always returns null and never triggers
     * navigation.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen = state.coordinatorState.currentScreen as EventScreen
        return when (currentScreen) {
            else -> null
        }
    }
}
