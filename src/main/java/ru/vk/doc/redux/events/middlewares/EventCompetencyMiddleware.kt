/*
 * Turns a competency evaluation request into a dispatched thunk built from the action's event,
 * node and values; every other action passes unchanged to the next middleware.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.EventCompetencyThunk

class EventCompetencyMiddleware(
    private val competencyThunk: EventCompetencyThunk
) : SyncMiddleware<EventsState> {

    /**
     * For ExecuteCompetencyEval, next receives what dispatch returns, which is Unit, so later
     * middlewares see Unit instead of the original action.
     */
    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction = next(
        when (action) {
            is EventAction.ExecuteCompetencyEval -> dispatch(
                competencyThunk.executeCompetencyEval(
                    eventId = action.eventId,
                    nodeId = action.nodeId,
                    competencyValues = action.competencyValues
                )
            )
            else -> action
        },
        state,
        dispatch
    )
}
