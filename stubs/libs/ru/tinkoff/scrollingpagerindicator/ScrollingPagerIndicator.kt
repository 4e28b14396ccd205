/*
 * Stand-in for ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator, not served): a row of
 * dots, one per item of the attached RecyclerView's adapter, with the first visible item's dot in
 * the selected colour.
 */
package ru.tinkoff.scrollingpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val dotSize = 6 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotColor = Color.LTGRAY
    private var selectedDotColor = Color.DKGRAY
    private var dotCount = 0
    private var selectedPosition = 0

    fun setSelectedDotColor(color: Int) {
        selectedDotColor = color
        invalidate()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        val update = {
            dotCount = recyclerView.adapter?.itemCount ?: 0
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            val position = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
            selectedPosition = if (position != RecyclerView.NO_POSITION) position
            else layoutManager?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: 0
            requestLayout()
            invalidate()
        }
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
        })
        update()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Every item gets a dot here, however many there are. The library shows at most its
        // visible dot count and scrolls the row as the selection moves.
        val width = (dotCount * 2 * dotSize).toInt() + paddingLeft + paddingRight
        val height = dotSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = dotSize / 2
        val startX = (width - dotCount * 2 * dotSize) / 2 + dotSize
        for (i in 0 until dotCount) {
            paint.color = if (i == selectedPosition) selectedDotColor else dotColor
            canvas.drawCircle(startX + i * 2 * dotSize, height / 2f, radius, paint)
        }
    }
}
