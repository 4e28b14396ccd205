/*
 * Checks MaskVisualTransformation by calling filter directly, without any UI. The transformation
 * draws a digits-only value through a mask in which each # takes the next digit. shown keeps only
 * the drawn text. The cursor test also walks the offset mapping in both directions, for a full
 * phone number and for a partial one.
 */
package ru.vk.vkdoc.design.utils

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

// The masks the sign-in screens draw their digits-only values through.
class MaskVisualTransformationTest {

    private fun shown(mask: String, value: String) =
        MaskVisualTransformation(mask).filter(AnnotatedString(value)).text.text

    @Test
    fun `digits fill the mask, the mask stops at the last typed digit and digits beyond it are not drawn`() {
        // Four digits fill the first four # places of PHONE, giving "+7 916 1". The rest of the
        // mask after the last filled place is not drawn.
        assertEquals("+7 916 1", shown(PHONE, "9161"))
        // Seven digits meet six # places, so the seventh is dropped.
        assertEquals("123-456", shown(SMS, "1234567"))
    }

    @Test
    fun `an empty value shows nothing, so the field's hint stays visible`() {
        assertEquals("", shown(PHONE, ""))
    }

    @Test
    fun `the cursor maps between typed digits and their places in the masked text`() {
        for ((mask, value) in listOf(PHONE to "9161234567", PHONE to "916")) {
            val transformed = MaskVisualTransformation(mask).filter(AnnotatedString(value))
            val mapping = transformed.offsetMapping
            for (offset in 0..value.length) {
                val place = mapping.originalToTransformed(offset)
                assert(place in 0..transformed.text.length) { "$mask/$value: $offset -> $place" }
                // Round trip: each typed offset, mapped into the masked text and back, must return
                // to itself.
                assertEquals("$mask/$value at $offset", offset, mapping.transformedToOriginal(place))
            }
            // every place in the masked text maps back into the typed value
            for (place in 0..transformed.text.length) {
                assert(mapping.transformedToOriginal(place) in 0..value.length)
            }
        }
        // after the third digit of a phone the cursor stands behind "+7 916"
        assertEquals(6, MaskVisualTransformation(PHONE).filter(AnnotatedString("9161")).offsetMapping.originalToTransformed(3))
    }

    private companion object {
        /**
         * Each # is one digit place. Spaces, dashes and the leading +7 are drawn as they stand.
         */
        const val PHONE = "+7 ### ### ## ##"
        const val SMS = "###-###"
    }
}
