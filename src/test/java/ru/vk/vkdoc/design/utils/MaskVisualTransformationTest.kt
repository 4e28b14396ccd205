package ru.vk.vkdoc.design.utils

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

// The masks the sign-in screens draw their digits-only values through.
class MaskVisualTransformationTest {

    private fun shown(mask: String, value: String) =
        MaskVisualTransformation(mask).filter(AnnotatedString(value)).text.text

    @Test
    fun `phone and SNILS digits fill the mask and the mask stops at the last typed digit`() {
        assertEquals("+7 916 123 45 67", shown(PHONE, "9161234567"))
        assertEquals("+7 916 1", shown(PHONE, "9161"))
        assertEquals("123-456-789 01", shown(SNILS, "12345678901"))
        assertEquals("123-4", shown(SNILS, "1234"))
        assertEquals("123-456", shown(SMS, "123456"))
    }

    @Test
    fun `an empty value shows nothing, so the field's hint stays visible`() {
        assertEquals("", shown(PHONE, ""))
    }

    @Test
    fun `digits beyond the mask are not drawn`() {
        assertEquals("123-456", shown(SMS, "1234567"))
    }

    @Test
    fun `the cursor maps between typed digits and their places in the masked text`() {
        for ((mask, value) in listOf(PHONE to "9161234567", PHONE to "916", SNILS to "12345678901", SMS to "12")) {
            val transformed = MaskVisualTransformation(mask).filter(AnnotatedString(value))
            val mapping = transformed.offsetMapping
            for (offset in 0..value.length) {
                val place = mapping.originalToTransformed(offset)
                assert(place in 0..transformed.text.length) { "$mask/$value: $offset -> $place" }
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
        const val PHONE = "+7 ### ### ## ##"
        const val SNILS = "###-###-### ##"
        const val SMS = "###-###"
    }
}
