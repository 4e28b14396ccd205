/*
 * Starts batch ZIP creation or a ZIP status request: CreateEventBatchZip and GetEventBatchZipState
 * each dispatch the matching network thunk built from the action's ids. Every action, matched or
 * not, is then passed unchanged to next.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.EventDownloadZipNetworkThunk

class EventDownloadZipMiddleware(private val downloadZipNetworkThunk: EventDownloadZipNetworkThunk) :
    SyncMiddleware<EventsState> {

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is EventAction.CreateEventBatchZip -> {
                dispatch(downloadZipNetworkThunk.createEventsBatchZip(action.eventIds))
            }

            is EventAction.GetEventBatchZipState -> {
                dispatch(downloadZipNetworkThunk.getEventBatchZipState(action.eventId))
            }

            else -> {}
        }
        // No branch swaps the action for Unit, so both ZIP actions also reach the rest of the
        // chain after their thunk is dispatched.
        return next(action, state, dispatch)
    }
}
