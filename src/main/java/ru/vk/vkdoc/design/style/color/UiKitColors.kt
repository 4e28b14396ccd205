/*
 * Holds the color slots that UI components read, each defaulting to a named RawColors value, so a
 * palette can be built by overriding only the slots that differ. Many slots point at the same raw
 * color: blue serves as brandPrimary, iconBlue, accentTextBlue and clickableActive, and white
 * serves as textQuaternary, backgroundPrimary, stroke_01 and iconWhite. Changing one of these
 * defaults leaves the other slots that share its color unchanged. Because it is a data class,
 * copy() gives a variant and equals() compares every slot.
 */
package ru.vk.vkdoc.design.style.color

import androidx.compose.ui.graphics.Color

/** Набор цветов UI компонентов */
data class UiKitColors(
    val brandPrimary: Color = RawColors.blue,
    val brandSecondary: Color = RawColors.whiteGhost,

    val textPrimary: Color = RawColors.blackEerie,
    val textSecondary: Color = RawColors.grayDim,
    val textTetriary: Color = RawColors.gray55,
    val textQuaternary: Color = RawColors.white,

    val backgroundPrimary: Color = RawColors.white,
    val backgroundSecondary: Color = RawColors.whiteSmoke,
    val backgroundTetriary: Color = RawColors.whiteSmokeDarker,
    val backgroundQuaternary: Color = RawColors.gray93,
    val backgroundLightGrey: Color = RawColors.greyPale,
    val backgroundDarkGrey: Color = RawColors.gray91,
    val backgroundLightBlue: Color = RawColors.blueAliceLight,

    val stroke_01: Color = RawColors.white,
    val stroke_02: Color = RawColors.gray90,
    val stroke_03: Color = RawColors.greyLight,

    val iconWhite: Color = RawColors.white,
    val iconBlue: Color = RawColors.blue,
    val iconGrey: Color = RawColors.gray,
    val iconLightGrey: Color = RawColors.gray90,

    val accentTextRed: Color = RawColors.red,
    val accentTextGreen: Color = RawColors.green,
    val accentTextOrange: Color = RawColors.orange,
    val accentTextViolet: Color = RawColors.violet,
    val accentTextTurquoise: Color = RawColors.turquoise,
    val accentTextPurple: Color = RawColors.purple,
    val accentTextBlue: Color = RawColors.blue,
    val accentTextLightBlue: Color = RawColors.blueLight,

    val accentBackgroundRed: Color = RawColors.lavenderBlush,
    val accentBackgroundGreen: Color = RawColors.honeydew,
    val accentBackgroundOrange: Color = RawColors.seashell,
    val accentBackgroundViolet: Color = RawColors.violetGhost,
    val accentBackgroundTurquoise: Color = RawColors.cyanLight,
    val accentBackgroundPurple: Color = RawColors.purpleGhost,
    val accentBackgroundBlue: Color = RawColors.blueAlice,
    val accentBackgroundLightBlue: Color = RawColors.whiteGhost,

    val clickableActive: Color = RawColors.blue,
    val clickableHover: Color = RawColors.blueRoyal

) {
    // Since every read builds a fresh instance, two reads of default are equal by data class
    // equals but are not the same object, and each read allocates.
    companion object {
        /** Новый набор со значениями по умолчанию при каждом обращении */
        val default: UiKitColors
            get() = UiKitColors()
    }
}
