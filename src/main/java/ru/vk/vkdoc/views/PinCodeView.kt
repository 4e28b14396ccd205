/*
 * Row of PIN dots that shows how many digits have been entered. Init inflates the row layout,
 * reads the length attribute and then builds one dot per position. refresh fills dots from the
 * left, tinted by the theme once setAppTheme has been called. The loading calls swap the dot row
 * for a progress bar. renderInvalidPin paints every dot red and shakes the view, and the dots stay
 * red until the next refresh.
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.utils.getColorIconPrimary

class PinCodeView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var container: ViewGroup? = null
    private var progressBar: ProgressBar? = null
    private var length = 4
    private val pins: MutableList<ImageView> = mutableListOf()
    // Setting a theme does not redraw the dots; the tint appears on the next refresh.
    private var theme: AppThemeState? = null

    init {
        val li = LayoutInflater.from(context)
        val v = li.inflate(R.layout.pin_row_view, this)
        container = v.findViewById(R.id.pin_code_container)
        progressBar = v.findViewById(R.id.progressBar)
        context.obtainStyledAttributes(attrs, R.styleable.PinCodeView)
            .apply {
                val style = getInt(R.styleable.PinCodeView_length, 0)
                // Only a positive attribute replaces the default of 4: length="6" gives six dots,
                // while 0 or a missing attribute keeps four.
                length = if(style > 0) style else length
            }
            .recycle()
        // Must run after the attribute read, because the loop size comes from length.
        initViews(li)
    }

    fun setAppTheme(theme: AppThemeState) {
        this.theme = theme
    }

    private fun initViews(layoutInflater: LayoutInflater) {
        for (i in 0 until length) {
            val iv = layoutInflater.inflate(R.layout.pin_dot_view, this, false) as ImageView
            container!!.addView(iv)
            pins.add(iv)
        }
        refresh(0)
    }

    /**
     * @param position count pin filled
     */
    fun refresh(position: Int) {
        for (i in 0 until length) {
            val iv = pins[i]
            // True when i < position, so refresh(2) fills dots 0 and 1. A position above length
            // fills all dots, and zero or a negative position fills none.
            if (position - 1 >= i) {
                val pinIcon = ContextCompat.getDrawable(context, R.drawable.pin_item_full)?.mutate()
                theme?.let { pinIcon?.setTint(it.getColorIconPrimary()) }
                iv.setImageDrawable(pinIcon)
            } else {
                iv.setImageResource(R.drawable.pin_item_empty)
            }
        }
    }

    fun showLoadingIndicator() {
        container?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
    }

    fun hideLoadingIndicator() {
        container?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
    }

    fun renderInvalidPin() {
        renderPinsAsInvalid()
        val anim = AnimationUtils.loadAnimation(context, R.anim.shake)
        startAnimation(anim)
    }

    private fun renderPinsAsInvalid() {
        val pinIcon = ResourcesCompat.getDrawable(resources, R.drawable.pin_item_full, null)
        pinIcon?.let {
            // Mutating gives this drawable its own state, so the red tint does not spread to other
            // pin_item_full drawables loaded from the same resource.
            val iconMutated = pinIcon.mutate()
            DrawableCompat.setTint(iconMutated, resources.getColor(R.color.colorAccentRed))
            DrawableCompat.setTintMode(iconMutated, PorterDuff.Mode.SRC_IN)
        }
        for (i in 0 until length) {
            val iv = pins[i]
            iv.setImageDrawable(pinIcon)
        }
    }

}
