/*
 * Attaches the snap helper to this RecyclerView, then adds a listener that reports snap changes on
 * every scroll step. Each call adds one more listener.
 */
@file:JvmName("SnapOnScrollListenerKt")

package ru.vk.vkdoc.ui.requests.adapter

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: PagerSnapHelper,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    snapHelper.attachToRecyclerView(this)
    this.addOnScrollListener(
        SnapOnScrollListener(
            snapHelper = snapHelper,
            behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
            onSnapPositionChangeListener = onSnapPositionChangeListener
        )
    )
}
