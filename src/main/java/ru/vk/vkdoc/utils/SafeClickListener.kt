/*
 * Click listener that drops clicks arriving within defaultInterval milliseconds of the last
 * accepted click.
 */
package ru.vk.vkdoc.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // lastTimeClicked starts at 0, so the first click passes once the device has been up
        // longer than the interval.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
