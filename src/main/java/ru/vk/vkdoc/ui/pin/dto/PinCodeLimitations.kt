/*
 * Rejects weak PINs by checking in one pass whether every neighbouring digit pair is equal,
 * descending or ascending, with 9 and 0 wrapping around.
 */
package ru.vk.vkdoc.ui.pin.dto

object PinCodeLimitations {

    /**
     * pin must be non-empty, since pin[0] is read first; e.g. 7890 ends with serialCountInc 4,
     * giving IN_ORDER, while 1123 matches no pattern.
     */
    fun verify(pin: String): Error? {
        var prev: Char = pin[0]
        var serialCountSame = 1
        var serialCountDec = 1
        var serialCountInc = 1

        for (i in 1 until pin.length) {
            val current: Char = pin[i]

            // проверяем на одинаковые подряд (AAAA)
            if (prev == current) serialCountSame += 1
            // проверяем на убывающую последовательность (4321)
            if (prev == current + 1 || (prev == '0' && current == '9')) serialCountDec += 1
            // проверяем на возрастающую последовательность (1234)
            if (prev == current - 1 || (prev == '9' && current == '0')) serialCountInc += 1

            prev = current
        }

        // SAME_SAME is checked first, so a one-character pin, where all counters stay 1, returns
        // SAME_SAME.
        return when {
            serialCountSame == pin.length -> Error.SAME_SAME
            serialCountInc == pin.length || serialCountDec == pin.length -> Error.IN_ORDER
            else -> null
        }
    }

    enum class Error() {
        SAME_SAME, IN_ORDER
    }
}
