/*
 * Limits and divisor for showing numeric badge counts.
 */
package ru.vk.doc.utils

object BadgeConstants {
    const val maxAvailableBadgeValue = 99000
    const val maxRealNumberBadgeValue = 999
    const val presentationBadgeDivider = 1000
}
