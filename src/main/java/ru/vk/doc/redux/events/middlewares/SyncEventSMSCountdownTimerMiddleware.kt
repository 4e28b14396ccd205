/*
 * Runs a fixed SMS countdown for event actions through a TimerThunk held by this instance.
 * SetSMSCountdownTimer starts a 60-step timer with a one-second interval, each tick and the end
 * are dispatched as actions, and SMSCountdownTimerFinish cancels it. Every action, these included,
 * continues down the chain unchanged.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.thunk.TimerThunk
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.reducers.EventTimerReducer

class SyncEventSMSCountdownTimerMiddleware : SyncMiddleware<EventsState> {
    private val timerThunk = TimerThunk()

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is EventAction.SetSMSCountdownTimer -> {
                timerThunk.startCountdown(
                    count = EventTimerReducer.SMS_TIMER_SECONDS,
                    delayLong = 1000L,
                    onCollect = { seconds: Int ->
                        dispatch(EventAction.SMSCountdownTimerTick)
                    },
                    onFinish = { dispatch(EventAction.SMSCountdownTimerFinish) })
            }

            is EventAction.SMSCountdownTimerFinish -> {
                // Also reached through the onFinish dispatch above, so the timer's own finish ends
                // in a cancel too.
                timerThunk.cancelTimer()
            }
        }

        return next(action, state, dispatch)
    }
}
