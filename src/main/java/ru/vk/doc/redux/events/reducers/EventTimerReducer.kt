/*
 * Computes the SMS resend countdown of the events state, as AuthReducer does for sign-in:
 * SetSMSCountdownTimer loads 60, each SMSCountdownTimerTick lowers it by one down to zero, and the
 * resend button is enabled once it reaches zero or the timer finishes.
 */
package ru.vk.doc.redux.events.reducers

import kotlin.math.max
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.textformatter.TimerTextFormatter

class EventTimerReducer : Reducer<EventsState> {

    override fun reduce(action: UIAction, state: EventsState): EventsState {
        return when (action) {
            is EventAction.SetSMSCountdownTimer -> state.copy(
                smsTimerCounter = SMS_TIMER_SECONDS,
                smsTimerText = TimerTextFormatter.calculateTime(SMS_TIMER_SECONDS),
                isSMSSendAgainButtonEnabled = false
            )
            is EventAction.SMSCountdownTimerTick -> {
                val tick = max(0, state.smsTimerCounter - 1)
                state.copy(
                    smsTimerCounter = tick,
                    smsTimerText = TimerTextFormatter.calculateTime(tick),
                    isSMSSendAgainButtonEnabled = tick == 0
                )
            }
            is EventAction.SMSCountdownTimerFinish -> state.copy(
                smsTimerCounter = 0,
                smsTimerText = TimerTextFormatter.calculateTime(0),
                isSMSSendAgainButtonEnabled = true
            )
            else -> state
        }
    }

    companion object {
        const val SMS_TIMER_SECONDS = 60
    }
}
