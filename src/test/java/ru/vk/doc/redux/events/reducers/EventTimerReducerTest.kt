/*
 * Checks EventTimerReducer's SMS countdown: it starts at 60 with resend disabled even when it was
 * enabled, and after 61 ticks the counter rests at 0, not -1, with resend enabled.
 */
package ru.vk.doc.redux.events.reducers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState

class EventTimerReducerTest {

    private val reducer = EventTimerReducer()

    @Test
    fun countdownStartsAt60AndEnablesResendAtZero() {
        var state = reducer.reduce(EventAction.SetSMSCountdownTimer, EventsState(isSMSSendAgainButtonEnabled = true))
        assertEquals(60, state.smsTimerCounter)
        assertEquals("01:00", state.smsTimerText)
        assertFalse(state.isSMSSendAgainButtonEnabled)

        // After 59 ticks one second remains and resend is still locked.
        repeat(59) { state = reducer.reduce(EventAction.SMSCountdownTimerTick, state) }
        assertEquals("00:01", state.smsTimerText)
        assertFalse(state.isSMSSendAgainButtonEnabled)

        repeat(2) { state = reducer.reduce(EventAction.SMSCountdownTimerTick, state) }
        assertEquals(0, state.smsTimerCounter)
        assertTrue(state.isSMSSendAgainButtonEnabled)
    }
}
