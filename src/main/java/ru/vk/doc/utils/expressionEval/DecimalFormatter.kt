/*
 * Formats a computed value with the given number of decimals (half up), as 12.50 for 12.5 and 2.
 */
package ru.vk.doc.utils.expressionEval

import java.math.BigDecimal
import java.math.RoundingMode

class DecimalFormatter {
    fun format(value: Double, decimals: Int): String =
        BigDecimal.valueOf(value).setScale(decimals.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()
}
