/*
 * Picks a word form by count: 21 gives words[0], 3 gives words[1], and 12 or 25 gives words[2]. If
 * that index is missing it uses the first word, or "" when the list is empty.
 */
package ru.vk.doc.utils.textformatter

import kotlin.math.abs
import kotlin.math.min

class PluralizeFormatter {
	companion object {
		fun <N : Number> pluralize(count: N, words: List<String>): String {
			// word form index by the last digit (0..5+)
			val cases = listOf(2, 0, 1, 1, 1, 2)
			// A fractional count is truncated, so 2.5 chooses the form for 2 but still prints
			// "2.5".
			val countInt = count.toInt()
			val wordIndex = if ((abs(countInt) % 100 in 5 until 20)) {
				2
			} else {
				cases.getOrNull(min((abs(countInt) % 10), 5))
			}
			val word = wordIndex?.let { words.getOrNull(it) } ?: words.firstOrNull() ?: ""

			return "$count ${word}"
		}
	}
}
