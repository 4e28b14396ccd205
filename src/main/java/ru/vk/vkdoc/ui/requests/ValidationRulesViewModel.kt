/*
 * Exposes popup dismissal from the shared event store and turns off state-driven navigation for
 * the validation rules screen.
 */
package ru.vk.vkdoc.ui.requests

import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.services.EventValidationService

class ValidationRulesViewModel(
    val eventStore: SyncEventStore,
    val validationService: EventValidationService
) : BaseEventsViewModel(eventStore) {

    fun dismissPopup() = eventStore.dismissPopup()

    /**
     * Whatever screen the coordinator reports, this always yields null, so no navigation ever
     * follows from a state change here.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return when (state.coordinatorState.currentScreen as EventScreen) {
            else -> null
        }
    }
}
