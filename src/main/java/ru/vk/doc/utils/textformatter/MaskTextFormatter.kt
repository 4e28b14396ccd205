/*
 * Applies a mask to text: a '0' slot takes a digit or '*', an 'A' slot takes a letter, and any
 * other mask character is copied as a literal only while text remains. With mask "00-00", "1234"
 * gives "12-34" and "12" gives "12".
 */
package ru.vk.doc.utils.textformatter

class MaskTextFormatter(private val mask: String){

	fun evaluate(text: String): String {
		val res = StringBuilder("")
		var index = 0
		mask.toCharArray().forEach {
			if (it != '0' && it != 'A' && index < text.length) res.append(it)
			else {
				try {
					val ch = text[index]
					// A character that doesn't fit its slot is dropped, but it still uses up both
					// the slot and the index.
					if ((ch.isDigit() || ch == '*') && it == '0') res.append(ch)
					if (ch.isLetter() && it == 'A') res.append(ch)
					index++
				} catch (e: Exception) {
					return@forEach
				}
			}
		}

		return res.toString()
	}

}
