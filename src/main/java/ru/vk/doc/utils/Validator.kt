/*
 * Checks a SNILS number's two-digit control sum against its first nine digits.
 */
package ru.vk.doc.utils

object Validator {
    fun validateSnils(snils: String): Boolean {
        fun check(): Boolean {
            // Separators are dropped first, and anything other than exactly 11 digits fails.
            val cleanSnils = snils.filter { it.isDigit() }
            if (cleanSnils.length != 11) {
                return false
            }
            // Weights run from 9 down to 1, so for 112-233-445 95 the sum is
            // 1x9+1x8+2x7+2x6+3x5+3x4+4x3+4x2+5x1 = 95, which matches control 95.
            val mnemonics =
                cleanSnils.take(9).mapIndexed { i, c -> (9 - i) * Integer.parseInt(c.toString()) }
            var summ = mnemonics.sum()
            if (summ < 100) {
                return summ == Integer.parseInt(cleanSnils.slice(9..10)) //Если сумма меньше 100, она равна контрольному числу
            } else if (summ == 100 || summ == 101) {
                return "00" == (cleanSnils.slice(9..10)) //контрольное число равно 00
            } else if (summ > 101) {
                // Larger sums reduce modulo 101 with 100 mapped to 0, so a sum of 201 needs
                // control 00.
                summ %= 101
                if (summ == 100) {
                    summ = 0
                }
                return summ == Integer.parseInt(cleanSnils.slice(9..10)) //сверяем контрольное число с остатком от деления на 101
            }
            return false
        }

        return check()
    }
}
