/*
 * RecyclerView whose horizontal scrolling can be switched off at run time; the flag starts true
 * and changes only through enableHorizontalScrolling.
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NonScrollableRecyclerView : RecyclerView {

    private var isHorizontalScrollingEnabled: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun enableHorizontalScrolling(enabled: Boolean) {
        isHorizontalScrollingEnabled = enabled
    }

    override fun computeHorizontalScrollRange(): Int {
        if (isHorizontalScrollingEnabled) {
            return super.computeHorizontalScrollRange()
        }
        // A zero range reports no horizontal content to scroll while the flag is off.
        return 0
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (isHorizontalScrollingEnabled) {
            return super.onInterceptTouchEvent(e)
        }

        // Never intercepting leaves every gesture to the children, whatever its direction, because
        // the flag ignores the gesture's axis.
        return false
    }

}
