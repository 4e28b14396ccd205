/*
 * Mirrors events into a local store through EventDAOThunk, dispatching a select, save or delete
 * thunk for the matching action. Every action, handled or not, is then forwarded unchanged to the
 * next middleware.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.db.dto.EventDTO
import ru.vk.doc.db.dto.EventNodeDTO
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.EventDAOThunk

class EventCacheMiddleware(
    private val daoThunk: EventDAOThunk,
) : SyncMiddleware<EventsState> {
    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction,
    ): UIAction {
        when (action) {
            is EventAction.SelectEventFromCache -> {
                dispatch(daoThunk.getEvent(action.eventId))
            }

            is EventAction.SaveEventToCache -> {
                // Saves the event currently selected in state, not one named by the action. Every
                // node DTO gets the same formMetaProcessingDocumentsState. With no nodes, the list
                // is empty.
                val eventId = state.selectorEventId()
                val nodeDTOs =
                    state.selectorEventNodes()
                        ?.map { node ->
                            EventNodeDTO(
                                node.nodeId,
                                state.formMetaProcessingDocumentsState,
                            )
                        } ?: emptyList()
                dispatch(daoThunk.saveEventDTO(EventDTO(eventId, nodeDTOs)))
            }

            is EventAction.DeleteEventFromCache -> {
                dispatch(daoThunk.deleteEvent(action.eventId))
            }

            else -> {}
        }
        return next(action, state, dispatch)
    }
}
