/*
 * Draws a digits-only value through a mask such as "+7 ### ### ## ##": each '#' takes the next
 * character of the value, every other mask character is shown as it stands. Only the part of the
 * mask up to the last typed character is drawn, so an empty value shows nothing (the placeholder).
 */
package ru.vk.vkdoc.design.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskVisualTransformation(private val mask: String) : VisualTransformation {

    // Positions of the '#' slots in the mask, in order
    private val slots = mask.indices.filter { mask[it] == MASK_SLOT }

    override fun filter(text: AnnotatedString): TransformedText {
        val value = text.text.take(slots.size)
        val out = StringBuilder()
        var next = 0
        // Stops right after the slot that takes the last typed character
        for (maskChar in mask) {
            if (next == value.length) break
            out.append(if (maskChar == MASK_SLOT) value[next++] else maskChar)
        }
        return TransformedText(AnnotatedString(out.toString()), mapping(value.length, out.length))
    }

    private fun slotsBefore(position: Int) = slots.count { it < position }

    private fun mapping(valueLength: Int, outLength: Int) = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = when {
            offset <= 0 || valueLength == 0 -> 0
            offset >= valueLength -> outLength
            else -> slots[offset - 1] + 1
        }

        override fun transformedToOriginal(offset: Int): Int =
            slotsBefore(offset.coerceIn(0, outLength)).coerceAtMost(valueLength)
    }

    private companion object {
        const val MASK_SLOT = '#'
    }
}
