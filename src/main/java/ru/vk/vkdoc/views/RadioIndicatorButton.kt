/*
 * An indicator button that acts like a radio button: clicking one that is already checked returns
 * false and never reaches the parent's click handling.
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.util.AttributeSet

class RadioIndicatorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CheckableIndicatorButton(context, attrs, defStyleAttr) {

    override fun performClick(): Boolean {
        if (isChecked) return false

        return super.performClick()
    }
}
