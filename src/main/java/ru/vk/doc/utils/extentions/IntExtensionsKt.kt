/*
 * Formats integers for display: left zero-padding to a fixed width, and badge counts capped with a
 * plus sign.
 */
package ru.vk.doc.utils.extentions

import kotlin.math.max

fun Int.zeroPrefixed(maxLength: Int): String {
    if (this < 0 || maxLength < 1) return ""
    val intStringValue = this.toString()
    val intStringValueLength = intStringValue.length
    // Already wide enough: 123 with maxLength 2 returns "123" untouched.
    if (maxLength <= intStringValueLength) return intStringValue

    var zeros = ""
    repeat(maxLength - intStringValueLength) {
        zeros += "0"
    }

    return zeros + intStringValue
}

fun Int.processBadgeInfo(maxValue: Int = 9): String {
    return if (this > maxValue) "${maxValue}+" else max(this, 0).toString()
}
