package ru.vk.vkdoc.ui.pin.dto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rules the PIN creation screen applies to the first entry: no four same digits, no ascending
 * or descending run (9 and 0 wrap around).
 */
class PinCodeLimitationsTest {

    @Test
    fun rejectsSameAndSequentialDigits() {
        assertEquals(PinCodeLimitations.Error.SAME_SAME, PinCodeLimitations.verify("7777"))
        assertEquals(PinCodeLimitations.Error.IN_ORDER, PinCodeLimitations.verify("1234"))
        assertEquals(PinCodeLimitations.Error.IN_ORDER, PinCodeLimitations.verify("4321"))
        assertEquals(PinCodeLimitations.Error.IN_ORDER, PinCodeLimitations.verify("8901"))
        assertEquals(PinCodeLimitations.Error.IN_ORDER, PinCodeLimitations.verify("1098"))
    }

    @Test
    fun acceptsMixedDigits() {
        assertNull(PinCodeLimitations.verify("1123"))
        assertNull(PinCodeLimitations.verify("1357"))
        assertNull(PinCodeLimitations.verify("2580"))
    }
}
