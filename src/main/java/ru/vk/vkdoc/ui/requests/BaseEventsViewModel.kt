/*
 * Event view models treat two states as the same for coordination when their coordinatorState
 * matches.
 */
package ru.vk.vkdoc.ui.requests

import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.vkdoc.ui.base.BaseViewModel

abstract class BaseEventsViewModel(eventStore: SyncEventStore) :
    BaseViewModel<EventsState>(eventStore) {
    /**
     * A null currentState compares its coordinatorState as null, which never equals a new state's
     * coordinatorState.
     */
    override fun isCoordinatorStatesEquals(state: EventsState): Boolean {
        return state.coordinatorState == currentState?.coordinatorState
    }
}
