package ru.vk.doc.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// SNILS: the last two digits are a checksum of the first nine (weights 9..1; 100 and 101 give 00,
// larger sums are taken modulo 101).
class ValidatorTest {

    @Test
    fun `a sum under 100 must equal the control number, separators aside`() {
        assertTrue(Validator.validateSnils("112-233-445 95"))
        assertTrue(Validator.validateSnils("11223344595"))
        assertFalse(Validator.validateSnils("112-233-445 96"))
    }

    @Test
    fun `sums of 100 and more wrap to 00 and modulo 101`() {
        // 9*9 + 2*8 + 1*3 = 100
        assertTrue(Validator.validateSnils("920-000-100 00"))
        assertFalse(Validator.validateSnils("920-000-100 01"))
        // 9 * 45 = 405, 405 mod 101 = 1
        assertTrue(Validator.validateSnils("999-999-999 01"))
        assertFalse(Validator.validateSnils("999-999-999 05"))
    }

    @Test
    fun `anything but eleven digits fails`() {
        assertFalse(Validator.validateSnils("112-233-445 9"))
        assertFalse(Validator.validateSnils(""))
    }
}
