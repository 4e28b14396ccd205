/*
 * Watches a RecyclerView that a PagerSnapHelper drives and reports when the position it would snap
 * to changes. The behavior field picks when to check: on every scroll step, or only once scrolling
 * comes to rest. The last reported position is kept, so the listener fires only on a real change.
 */
package ru.vk.vkdoc.ui.requests.adapter

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SnapOnScrollListener(
    private val snapHelper: PagerSnapHelper,
    var behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
    var onSnapPositionChangeListener: OnSnapPositionChangeListener? = null,
) : RecyclerView.OnScrollListener() {
    /**
     * Last scroll deltas are kept because the idle-state callback gets no deltas of its own and
     * reuses these.
     */
    var dx: Int = 0
    var dy: Int = 0

    /**
     * Starts as NO_POSITION, so the first real position found is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this@SnapOnScrollListener.dy = dy
        this@SnapOnScrollListener.dx = dx

        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            maybeNotifySnapPositionChange(recyclerView, dx, dy)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            maybeNotifySnapPositionChange(recyclerView, dx, dy)
        }
    }

    private fun maybeNotifySnapPositionChange(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val snapPosition = recyclerView.layoutManager?.let { layoutManager ->
            snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
        } ?: RecyclerView.NO_POSITION
        // The stored position is updated even when no listener is set.
        val snapPositionChanged = this.snapPosition != snapPosition
        if (snapPositionChanged) {
            onSnapPositionChangeListener?.onSnapPositionChange(snapPosition)
            this.snapPosition = snapPosition
        }
    }

    enum class Behavior {
        NOTIFY_ON_SCROLL, // notify the listener during the scroll when the snap position changes
        NOTIFY_ON_SCROLL_STATE_IDLE // notify the listener when the scroll state becomes IDLE
    }
}
