/*
 * Turns upload actions for an event node into dispatched EventUploadNetworkThunk calls. One call
 * handles a single document and the other a batch of display items; both carry the node's
 * attributes and files. For these two actions, the dispatch's Unit result is passed to next
 * instead of the action. Any other action goes through as is.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.EventUploadNetworkThunk

class EventUploadMiddleware(
    private val uploadNetworkThunk: EventUploadNetworkThunk,
) : SyncMiddleware<EventsState> {

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction,
    ): UIAction {
        val changedAction = when (action) {
            is EventAction.UploadDocumentEvent -> {
                // A single upload sends one document for the given event and node.
                dispatch(
                    uploadNetworkThunk.uploadDocument(
                        action.eventId,
                        action.nodeId,
                        action.document,
                        action.attributes,
                        action.files
                    )
                )
            }
            is EventAction.UploadBatchEvent -> {
                // A batch upload sends displayItems instead of one document, with the same event,
                // node, attributes and files.
                dispatch(
                    uploadNetworkThunk.uploadBatch(
                        action.eventId,
                        action.nodeId,
                        action.displayItems,
                        action.attributes,
                        action.files
                    )
                )
            }
            else -> {
                action
            }
        }
        return next(changedAction, state, dispatch)
    }
}
