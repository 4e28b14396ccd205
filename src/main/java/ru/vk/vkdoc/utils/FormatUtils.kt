/*
 * Limits typed input to digits and lays Snils and phone digits into fixed masks. Each validator
 * strips non-digits and returns previousValue when too many digits remain, so over-long input is
 * rejected rather than truncated.
 */
package ru.vk.vkdoc.utils

object FormatUtils {
    fun formatRawSnils(value: String) = formatRawValue(value, "###-###-### ##")
    fun formatRawPhone(value: String) = formatRawValue(value, "+7 ### ### ## ##")

    /**
     * Copies literal mask characters and fills each '#' from value in order. For example,
     * "1234567890" with the phone mask gives "+7 123 456 78 90". Extra value characters are
     * dropped, and a value shorter than the '#' count runs out of index, so "" is returned.
     */
    fun formatRawValue(value: String, mask: String): String {
        val result = StringBuilder()
        var index = 0

        try {
            for (i in mask.indices) {
                var maskChar = mask[i]
                if (maskChar == '#') {
                    maskChar = value[index]
                    index++
                }
                result.append(maskChar)
            }
        } catch (e: Throwable) {
            return ""
        }

        return result.toString()
    }

    fun getPhoneValidatedValue(previousValue: String, newValue: String): String {
        val result = StringBuilder()

        newValue.forEach { char ->
            if (char.isDigit()) {
                result.append(char)
            }
        }

        // Ten is the number of '#' in the phone mask, so an eleventh digit keeps previousValue.
        return if (result.length <= 10) {
            result.toString()
        } else {
            previousValue
        }
    }

    fun getSnilsValidatedValue(previousValue: String, newValue: String): String {
        val result = StringBuilder()

        newValue.forEach { char ->
            if (char.isDigit()) {
                result.append(char)
            }
        }

        return if (result.length <= 11) {
            result.toString()
        } else {
            previousValue
        }
    }

    fun getSmsValidatedValue(previousValue: String, newValue: String): String {
        val result = StringBuilder()

        newValue.forEach { char ->
            if (char.isDigit()) {
                result.append(char)
            }
        }

        return if (result.length <= 6) {
            result.toString()
        } else {
            previousValue
        }
    }
}
