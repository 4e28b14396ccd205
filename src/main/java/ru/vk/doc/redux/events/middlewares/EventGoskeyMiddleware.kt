/*
 * Handles GosKey signing and the redirect timer. Signing dispatches a network thunk and is then
 * swallowed. TimerToRedirect starts the timer thunk, and RedirectTimerFinish hides the popup
 * before cancelling the timer. All other actions reach next unchanged, and the two timer actions
 * also continue down the chain.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventPopupStyle
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.EventGoskeyNetworkThunk
import ru.vk.doc.redux.events.thunks.EventGoskeyTimerThunk

class EventGoskeyMiddleware(
    private val networkThunk: EventGoskeyNetworkThunk,
    private val timerThunk: EventGoskeyTimerThunk
) : SyncMiddleware<EventsState> {

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction {
        // Stays the incoming action except in the signing branch, which replaces it with Unit
        // before next is called.
        var nextAction: Any = action
        when (action) {
            is EventAction.SignWithGosKey -> {
                dispatch(
                    networkThunk.signUnepGoskey(
                        action.eventId, action.nodeId, action.actionType
                    )
                )
                // The sign action is consumed here; the rest of the chain receives Unit
                nextAction = Unit
            }
            is EventAction.TimerToRedirect ->
                dispatch(timerThunk.startTimerToRedirect(action.isBatch))
            is EventAction.RedirectTimerFinish -> {
                dispatch(
                    EventAction.UpdatePopupState(
                        EventPopupDisplayItem(
                            false,
                            EventPopupStyle.SUCCESS_ACTION
                        )
                    )
                )
                // The popup is hidden with the SUCCESS_ACTION style first, and the timer thunk is
                // cancelled only after that dispatch.
                timerThunk.cancelTimer()
            }

            else -> Unit
        }
        return next(nextAction, state, dispatch)
    }
}
