/*
 * An IndicatorButton that can be checked: the label follows the checked state, listeners hear each
 * change, and a click toggles it. text is the label, notification the indicator's badge text
 * (hidden while empty).
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.core.view.isVisible
import ru.vk.vkdoc.R

/**
 * The state lives in checked, and setChecked is the only path that changes it and notifies
 * listeners.
 */
open class CheckableIndicatorButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IndicatorButton(context, attrs, defStyleAttr), Checkable {

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed as a listener.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: CheckableIndicatorButton, isChecked: Boolean)
    }

    /**
     * Kept in the order added, and duplicates are allowed: a listener added twice is called twice,
     * and each removal drops one copy.
     */
    private val listeners = mutableListOf<OnCheckedChangeListener>()
    private var checked = false

    var text: CharSequence?
        get() = binding.label.text
        set(value) { binding.label.text = value }

    var notification: String?
        get() = binding.indicator.text?.toString()
        set(value) {
            binding.indicator.text = value
            binding.indicator.isVisible = !value.isNullOrEmpty()
        }

    /**
     * The indicator is hidden first. The XML checked value then goes through setChecked: false
     * returns early because checked is already false, while true updates the label and the
     * selection. No listener is registered yet, so nobody is notified.
     */
    init {
        notification = null
        context.obtainStyledAttributes(attrs, R.styleable.CheckableIndicatorButton, 0, 0).apply {
            isChecked = getBoolean(R.styleable.CheckableIndicatorButton_android_checked, false)
        }.recycle()
    }

    fun addOnCheckChangeListener(listener: OnCheckedChangeListener) {
        listeners += listener
    }

    fun removeOnCheckChangeListener(listener: OnCheckedChangeListener) {
        listeners -= listener
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Setting the current value again is a no-op, with no view updates and no callbacks.
        if (this.checked == checked) return
        this.checked = checked
        binding.label.isChecked = checked
        isSelected = checked
        // Listeners are called on a copy of the list, so one may add or remove listeners during
        // the callback without breaking the iteration.
        listeners.toList().forEach { it.onCheckedChanged(this, checked) }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun performClick(): Boolean {
        // The state is toggled before super.performClick, so click listeners already see the new
        // state.
        toggle()
        return super.performClick()
    }
}
