/*
 * Checks UnepReducer's two timers on an UnepState: the registration timer counts up and the SMS
 * timer counts down.
 */
package ru.vk.doc.redux.authunep

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UnepReducerTest {

    private val reducer = UnepReducer()

    @Test
    fun registrationWaitShowsTheApologyAfterTenMinutes() {
        // At 600 seconds the text reads "10:00" with no apology; one tick reaches 601 and shows
        // it, so only values above 600 trigger it.
        val atLimit = reducer.reduce(UnepAction.SetRegistrationTime(600), UnepState())
        assertEquals("10:00", atLimit.registrationTimerText)
        assertFalse(atLimit.isSorryMessageVisible)

        val past = reducer.reduce(UnepAction.RegistrationTimerTick, atLimit)
        assertEquals(601, past.registrationTimerCounter)
        assertTrue(past.isSorryMessageVisible)
    }

    @Test
    fun resendRestartsTheCountdownAndTicksUnlockIt() {
        // Starting with the button enabled shows that the resend disables it; the count starts at
        // 59, so 59 ticks reach "00:00" and unlock it again.
        var state = reducer.reduce(UnepAction.UserDidPressSendCodeAgain, UnepState(isSMSSendAgainButtonEnabled = true))
        assertEquals("00:59", state.smsTimerText)
        assertFalse(state.isSMSSendAgainButtonEnabled)
        repeat(59) { state = reducer.reduce(UnepAction.SMSCountdownTimerTick, state) }
        assertEquals("00:00", state.smsTimerText)
        assertTrue(state.isSMSSendAgainButtonEnabled)
    }
}
