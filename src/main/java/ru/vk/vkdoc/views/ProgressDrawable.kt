/*
 * Draws a horizontal strength meter whose filled share follows the drawable level, divided into
 * equal parts by thin separators. Each draw rebuilds the fill, empty and separator rectangles from
 * the current bounds and level. It then paints the fill in a color chosen from level / 2000.
 */
package ru.vk.vkdoc.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class ProgressDrawable(
    private var parts: Int,
    val enoughValue: Int = 3,
    val doneValue: Int = 5,
    val isDisplay: Boolean = false
) : Drawable() {

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val doneColor = Color.parseColor("#48A90E")
    private val enoughColor = Color.parseColor("#226DFE")
    private val notEnoughColor = Color.parseColor("#E64646")
    private val emptyColor = Color.parseColor("#EDEDED")
    private val separatorColor = Color.parseColor("#FFFFFF")

    private lateinit var rectFill: RectF
    private lateinit var rectEmpty: RectF
    private var separators: MutableList<RectF> = mutableListOf()

    /**
     * Returning true reports that the appearance changed, after a redraw has been requested.
     */
    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val boundsWidth = bounds.width().toFloat()
        val boundsHeight = bounds.height().toFloat()

        // Level runs from 0 to 10000, so with a 1000 px width a level of 6000 fills 600 px.
        val leftWidth = (level * boundsWidth / 10000).toInt().toFloat()
        rectFill = RectF(0f, 0f, leftWidth, boundsHeight)
        rectEmpty = RectF(leftWidth, 0f, boundsWidth, boundsHeight)

        val widthSeparators = (boundsWidth / 100).toInt()

        // Each separator is 1% of the width. For 1000 px and 5 parts, the separator width is 10
        // and each part is 200 - 9 = 191, which places four separators at 191, 392, 593 and 794.
        val partWidth = (boundsWidth / parts - (0.9 * widthSeparators).toInt()).toInt()

        separators.clear()
        var left = partWidth
        for (i in 0 until parts - 1) {
            val separator = RectF(left.toFloat(), 0f, (left + widthSeparators).toFloat(), boundsHeight)
            separators.add(separator)
            left += partWidth + widthSeparators
        }

        // Level 6000 gives strength 3, which is below doneValue 5 and uses notEnoughColor. Level
        // 10000 gives 5 and uses doneColor.
        val strength = level / 2000

        // Filled rect
        paint.color = when (strength) {
            in 0..doneValue - 1 -> {
                notEnoughColor
            }
            doneValue -> {
                doneColor
            }
            else -> {
                enoughColor
            }
        }
        canvas.drawRoundRect(rectFill, 15f, 0f, paint)

        // Empty rect
        paint.color = emptyColor
        canvas.drawRoundRect(rectEmpty, 15f, 0f, paint)

        // Separators
        paint.color = separatorColor
        separators.forEach {
            canvas.drawRect(it, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(cf: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
