/*
 * Compound clickable button that inflates a label and an indicator into itself, takes its enabled
 * state and label text from XML attributes, and keeps its children's enabled state matched to its
 * own so their state-based background and text colors switch together.
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.RequestFilterButtonBinding

open class IndicatorButton @JvmOverloads
    constructor(
            context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

        val binding = RequestFilterButtonBinding.inflate(LayoutInflater.from(context), this)

        init {
            context.theme.obtainStyledAttributes(attrs, R.styleable.IndicatorButton, 0, 0).apply {
                // Assigning isEnabled goes through the overridden setEnabled, which already
                // reaches the children because binding is initialized above this block. When the
                // attribute is missing, the current value is kept as the default.
                isEnabled = getBoolean(R.styleable.IndicatorButton_android_enabled, isEnabled)
                binding.label.text = getText(R.styleable.IndicatorButton_android_text)
            }.recycle()
            background = context.getDrawable(R.drawable.background_selector)
            binding.indicator.background = ContextCompat.getDrawable(context, R.drawable.ic_label)
            binding.label.setTextColor(ContextCompat.getColorStateList(context, R.color.text_color_selector))
            isClickable = true
            isFocusable = true
        }

        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            children.forEach { it.isEnabled = enabled }
        }
}
