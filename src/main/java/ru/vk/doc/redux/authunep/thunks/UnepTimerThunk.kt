/*
 * Builds thunks, each taking dispatch and the UnepState, that start or stop the SMS countdown and
 * the registration timer through the TimerThunk helpers. Each tick dispatches a UnepAction. The
 * stop thunks cancel the running timer.
 */
package ru.vk.doc.redux.authunep.thunks

import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.common.thunk.TimerThunk

class UnepTimerThunk: TimerThunk() {

    /**
     * Set to true when the registration timer starts and to false when it stops; nothing in this
     * class reads it.
     */
    private var isRegistrationTimerActive = false

    fun setSmsCountdownTimer(): (dispatch: (Any) -> Unit, state: UnepState) -> Unit = { dispatch, state ->
        startCountdown(60, 1000L, { tick ->
            dispatch(UnepAction.SMSCountdownTimerTick)
        }) {
            cancelTimer()
        }
    }

    fun SMSVerifyDidComplete(): (dispatch: (Any) -> Unit, state: UnepState) -> Unit = { dispatch, state ->
        cancelTimer()
    }

    fun startRegistrationTimer(): (dispatch: (Any) -> Unit, state: UnepState) -> Unit = { dispatch, state ->
        isRegistrationTimerActive = true
        startTimer(true, 1000L) {
            dispatch(UnepAction.RegistrationTimerTick)
        }
    }

    fun registrationTimerStop(): (dispatch: (Any) -> Unit, state: UnepState) -> Unit = { dispatch, state ->
        isRegistrationTimerActive = false
        cancelTimer()
    }
}
