/*
 * Builds a new UnepState from each UnepAction by copying the old state with the changed fields,
 * and returns the state unchanged for any other action. Two timers live here. The SMS countdown is
 * reset to 59 seconds by a resend and drops one per tick down to zero. The registration timer
 * counts up per tick or is set directly. Both keep an integer counter and a formatted string in
 * step through calculateTime, and the registration path also flags when more than 600 seconds have
 * passed.
 */
package ru.vk.doc.redux.authunep

import kotlin.math.max

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction

class UnepReducer : Reducer<UnepState> {

    override fun reduce(action: UIAction, state: UnepState): UnepState {
        return when (action) {
            is UnepAction.SetUnepCertificateFile -> {
                state.copy(certificateFile = action.file)
            }

            is UnepAction.SetLoading -> {
                state.copy(isLoading = action.isLoading)
            }

            is UnepAction.SetCertificateLoading -> {
                state.copy(isLoadingCertificate = action.isLoading)
            }

            is UnepAction.Error -> {
                state.copy(lastErrorMessage = action.message)
            }

            is UnepAction.DismissError -> {
                state.copy(lastErrorMessage = null)
            }

            is UnepAction.SetUser -> {
                state.copy(user = action.user)
            }

            is UnepAction.SetUnepCertificateReleaseMethod -> {
                state.copy(certificateReleaseMethod = action.releaseMethod)
            }

            is UnepAction.SetUnepType -> {
                state.copy(signType = action.signType)
            }

            is UnepAction.SetSMSFieldState -> {
                state.copy(smsFieldState = action.state)
            }

            is UnepAction.UserDidPressSendCodeAgain -> {
                // The counter and its string are written directly here rather than through
                // calculateTime; 59 would format as 00:59, so the two still match.
                state.copy(
                    smsTimerCounter = 59,
                    smsTimerText = "00:59",
                    isSMSSendAgainButtonEnabled = false
                )
            }

            is UnepAction.ShowBlockedError -> {
                state.copy(unepErrorTitle = action.title, unepErrorMessage = action.message)
            }

            is UnepAction.ShowReleasePaused -> {
                state.copy(
                    unepErrorTitle = action.title,
                    unepErrorMessage = action.message,
                    unepHelpLinkModel = action.helpLink
                )
            }

            is UnepAction.RegistrationTimerTick -> {
                // Each tick adds one to the stored counter and goes through the same path as a
                // direct set, so the limit flag is recomputed on every tick.
                setRegistrationTime(state.registrationTimerCounter + 1, state)
            }

            is UnepAction.SetRegistrationTime -> {
                setRegistrationTime(action.seconds, state)
            }

            is UnepAction.SMSCountdownTimerTick -> {
                // max keeps the counter from going below zero. From 1 a tick gives 0, the string
                // 00:00 and isTimeIsUp true, and further ticks leave it there.
                val remainedTime = max(0, state.smsTimerCounter - 1)
                val isTimeIsUp = remainedTime == 0
                state.copy(
                    smsTimerCounter = remainedTime,
                    smsTimerText = calculateTime(remainedTime),
                    isSMSSendAgainButtonEnabled = isTimeIsUp
                )
            }

            else -> state
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and pads each value under 10 with a leading
     * zero; the hour part appears only when it is nonzero. Example: 65 gives 01:05, and 3725 gives
     * 1 h, 2 min, 5 s, shown as 01:02:05.
     */
    private fun calculateTime(time: Int): String {
        val hour = time / 3600
        val min = time % 3600 / 60
        val sec = time % 3600 % 60

        val minStr = if (min / 10 < 1) "0$min" else min.toString()
        val secStr = if (sec / 10 < 1) "0$sec" else sec.toString()
        val hourStr = if (hour / 10 < 1) "0$hour" else hour.toString()
        return if (hour == 0) {
            "$minStr:$secStr"
        } else {
            "$hourStr:$minStr:$secStr"
        }
    }

    private fun setRegistrationTime(
        seconds: Int,
        state: UnepState,
    ): UnepState {
        // The check is strictly greater, so 600 seconds (10:00) is not yet over the limit, while
        // 601 is.
        val isTimeLimitExceeded = seconds > 600
        return state.copy(
            registrationTimerCounter = seconds,
            registrationTimerText = calculateTime(seconds),
            isSorryMessageVisible = isTimeLimitExceeded
        )
    }
}
