/*
 * Starts the SMS countdown through a UnepTimerThunk on SetSMSCountdownTimer, which
 * UnepCoordinatorMiddleware dispatches after pushing the SMS screen. It cancels the countdown once
 * SMS verification completes. Both actions then continue down the chain.
 */
package ru.vk.doc.redux.authunep.middlewares

import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.thunks.UnepTimerThunk
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction

internal class UnepSMSCountdownTimerMiddleware : SyncMiddleware<UnepState> {

    private val timerThunk = UnepTimerThunk()

    override fun handle(
        action: Any,
        state: UnepState,
        dispatch: (Any) -> Unit,
        next: (action: Any, state: UnepState, dispatch: (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is UnepAction.SetSMSCountdownTimer -> {
                dispatch(timerThunk.setSmsCountdownTimer())
            }
            is UnepAction.SMSVerifyDidComplete -> {
                // Cancellation is a direct call on the thunk, not a dispatched thunk like the
                // start.
                timerThunk.cancelTimer()
                dispatch(Unit)
            }
        }

        return next(action, state, dispatch)
    }
}
