package ru.vk.doc.utils.textformatter

import android.graphics.Paint
import android.graphics.Typeface

/**
 * Measures how wide text renders with one shared Paint, using a 32px serif font. It returns either
 * the width of each comma-separated item or the width of the whole phrase.
 */
object MultiChoiceTextFormatter {
	/**
	 * Built on first use and shared by both methods, so changing its text settings changes every
	 * measurement.
	 */
	val paint: Paint by lazy {
		Paint().apply {
			isAntiAlias = true
			strokeWidth = 5f
			strokeCap = Paint.Cap.ROUND
			this.textSize = 32f
			this.typeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL)
		}
	}

	fun getWordsWidth(text: String): List<Double> {
		// Only ", " separates items, so "a,b" is measured as a single item.
		return text.split(", ").map {
			paint.measureText(String(it.toCharArray()), 0, it.length).toDouble()
		}

	}

	fun getPhraseWidth(text: String): Double {
		return paint.measureText(String(text.toCharArray()), 0, text.length).toDouble()
	}
}
