/*
 * Drives the SMS resend countdown. SetSMSCountdownTimer starts a timer whose callbacks dispatch a
 * tick action on each step and a finish action at the end. When that finish action comes back
 * through this middleware, it cancels the timer. Every action is forwarded unchanged.
 */
package ru.vk.doc.redux.authorization.middlewares

import kotlin.Unit
import ru.vk.doc.redux.authorization.AuthAction
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.thunk.TimerThunk

class AuthSMSCountdownTimerMiddleware() : SyncMiddleware<AuthState> {
    /**
     * One timer per middleware instance, shared by the start branch and the cancel branch.
     */
    private val timerThunk = TimerThunk()

    override fun handle(
        action: Any,
        state: AuthState,
        dispatch: (Any) -> Unit,
        next: (Any, AuthState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is AuthAction.SetSMSCountdownTimer -> {
                timerThunk.startCountdown(
                    60,
                    1000L,
                    { dispatch(AuthAction.SMSCountdownTimerTick) },
                    { dispatch(AuthAction.SMSCountdownTimerFinish) }
                )
            }

            is AuthAction.SMSCountdownTimerFinish -> {
                timerThunk.cancelTimer()
            }

            else -> {
                // Do nothing
            }
        }

        return next(action, state, dispatch)
    }
}
