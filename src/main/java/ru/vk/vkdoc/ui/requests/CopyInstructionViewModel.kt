/*
 * Gives copy-instruction screens a BaseEventsViewModel bound to the event store, and also keeps
 * the theme store.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections

import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class CopyInstructionViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

	/**
	 * The cast throws ClassCastException when currentScreen is not an EventScreen; otherwise the
	 * method always returns null, so no direction is produced.
	 */
	override fun getDirectionForState(state: EventsState): NavDirections? {
		val currentScreen = state.coordinatorState.currentScreen as EventScreen
		return null
	}
}
