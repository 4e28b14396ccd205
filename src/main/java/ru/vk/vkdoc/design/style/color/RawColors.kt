/*
 * Holds the palette as fixed constants on a singleton object. Each constant is an opaque ARGB
 * value passed to the Compose Color constructor. Nothing here depends on theme or state, so every
 * read returns the same color.
 */
package ru.vk.vkdoc.design.style.color

import androidx.compose.ui.graphics.Color

object RawColors {
    val blue: Color = Color(0xFF226DFE)
    val blueRoyal: Color = Color(0xFF0E5CF2)
    val blueLight: Color = Color(0xFF6499FE)
    val blueAlice: Color = Color(0xFFE9F0FF)
    val blueAliceLight: Color = Color(0xFFF4F8FF)

    val white: Color = Color(0xFFFFFFFF)

    /**
     * Has the same value as blueAliceLight, so the two compare equal even though they are listed
     * in different groups.
     */
    val whiteGhost: Color = Color(0xFFF4F8FF)
    val whiteSmoke: Color = Color(0xFFF7F6F7)
    val whiteSmokeDarker: Color = Color(0xFFF3F3F3)

    val blackEerie: Color = Color(0xFF191919)

    val gray: Color = Color(0xFFA3A3A3)
    val grayDim: Color = Color(0xFF5B5B5B)
    val gray55: Color = Color(0xFF8C8C8C)
    val greyLight: Color = Color(0xFFCACACA)
    val gray90: Color = Color(0xFFE5E5E5)
    val gray91: Color = Color(0xFFE7E7E7)
    val greyPale: Color = Color(0xFFFDFCFD)
    val gray93: Color = Color(0xFFEDEDED)

    val red: Color = Color(0xFFE64646)
    val lavenderBlush: Color = Color(0xFFFFF0F0)

    val green: Color = Color(0xFF48A90E)
    val honeydew: Color = Color(0xFFF0F6EB)

    val orange: Color = Color(0xFFF2A635)
    val seashell: Color = Color(0xFFFEF6EB)

    val violet: Color = Color(0xFF8000FF)
    val violetGhost: Color = Color(0xFFF8EEFF)

    val turquoise: Color = Color(0xFF08D2D2)
    val cyanLight: Color = Color(0xFFE6FBFB)

    val purple: Color = Color(0xFFD208B2)
    val purpleGhost: Color = Color(0xFFFCF0FA)
}
