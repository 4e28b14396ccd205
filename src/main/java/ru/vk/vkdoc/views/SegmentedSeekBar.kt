/*
 * Draws evenly spaced vertical ticks across the seek bar track, one at each boundary between the
 * max segments. The ticks are drawn before the standard seek bar drawing, so the track and thumb
 * paint over them.
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar

class SegmentedSeekBar : AppCompatSeekBar{

    private lateinit var progressPaint: Paint

    constructor(context : Context) : super(context){
        init()
    }

    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr){
        init()
    }


    private fun init() {
        progressPaint = Paint()
        progressPaint.style = Paint.Style.FILL_AND_STROKE
        progressPaint.color = -3355444
        progressPaint.strokeWidth = 2f
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val padding: Int = paddingLeft

        val padding2: Int = paddingRight

        val centerY: Int = height / 2
        // With width 500, 20 px padding on each side and max 4, each segment is 115 px, so ticks
        // fall at x 136, 251 and 366.
        val progressWidth: Float = (width - padding2 - padding).toFloat() / max.toFloat()

        var i: Int = 1
        while (i < max) {
            // Vertical tick between segments
            val x = (i * progressWidth).toInt() + padding + 1f
            // Each tick spans the middle half of the height and extends 10 px further down.
            val halfHeight = centerY / 2f
            canvas.drawLine(
                x,
                centerY - halfHeight, x,
                centerY + halfHeight + 10,
                progressPaint
            )
            i++
        }

        super.onDraw(canvas)
    }
}
