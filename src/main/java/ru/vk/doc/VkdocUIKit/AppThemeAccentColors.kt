/*
 * Pairs the accent text color set with the accent background color set in one theme value.
 */
package ru.vk.doc.VkdocUIKit

data class AppThemeAccentColors(
    val text: AppThemeAccentTextColors,
    val bg: AppThemeAccentBgColors
)
