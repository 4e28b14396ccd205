/*
 * Turns a theme color's hex string into a Compose Color, accepting 3, 4, 6 or 8 hex digits with or
 * without a leading '#', in either case.
 */
package ru.vk.doc.composeUI.utils

import androidx.compose.ui.graphics.Color
import ru.vk.doc.VkdocUIKit.VkdocUIKit

fun VkdocUIKit.ColorType.toCMPColor(): Color {
    // A non-hex character makes digitToInt or toInt(16) throw instead of reaching the white
    // fallback.
    val cleanHex = this.hexString
        .removePrefix("#")
        .uppercase()

    // Short forms (RGB / ARGB) expand each digit to a full byte: 0xF * 17 = 0xFF
    return when (cleanHex.length) {
        3 -> {
            val r = cleanHex[0].digitToInt(16) * 17
            val g = cleanHex[1].digitToInt(16) * 17
            val b = cleanHex[2].digitToInt(16) * 17
            Color(r, g, b, 0xFF)
        }
        4 -> {
            val a = cleanHex[0].digitToInt(16) * 17
            val r = cleanHex[1].digitToInt(16) * 17
            val g = cleanHex[2].digitToInt(16) * 17
            val b = cleanHex[3].digitToInt(16) * 17
            Color(r, g, b, a)
        }
        6 -> {
            val r = cleanHex.substring(0, 2).toInt(16)
            val g = cleanHex.substring(2, 4).toInt(16)
            val b = cleanHex.substring(4, 6).toInt(16)
            Color(r, g, b, 0xFF)
        }
        // Alpha comes first in the 4- and 8-digit forms, e.g. '80FF0000' gives a=128, r=255, g=0,
        // b=0, a half-transparent red.
        8 -> {
            val a = cleanHex.substring(0, 2).toInt(16)
            val r = cleanHex.substring(2, 4).toInt(16)
            val g = cleanHex.substring(4, 6).toInt(16)
            val b = cleanHex.substring(6, 8).toInt(16)
            Color(r, g, b, a)
        }
        else -> Color(255, 255, 255, 255)
    }
}
