/*
 * ConstraintLayout drawn on a rounded rectangle: each corner has its own radius (cornerAll sets all
 * four), with a fill colour and an optional, optionally dashed, stroke; children are clipped to it.
 * Attributes from XML (R.styleable.RoundableLayout), the same values settable from code.
 */
package ru.vk.vkdoc.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import ru.vk.vkdoc.R

class RoundableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The rounded background; every look change is drawn through this one drawable.
     */
    private val shape = GradientDrawable()
    private var fillColor = Color.TRANSPARENT
    private var strokeColorValue = Color.TRANSPARENT
    /**
     * Used as both the dash length and the gap length; 0 draws a solid stroke.
     */
    private var strokeDash = 0f

    /**
     * Each property setter redraws the shape at once, so changing one value is enough.
     */
    var cornerLeftTop = 0f
        set(value) { field = value; updateShape() }
    var cornerRightTop = 0f
        set(value) { field = value; updateShape() }
    var cornerRightBottom = 0f
        set(value) { field = value; updateShape() }
    var cornerLeftBottom = 0f
        set(value) { field = value; updateShape() }
    var strokeWidth = 0
        set(value) { field = value; updateShape() }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundableLayout, defStyleAttr, 0).apply {
            // cornerAll is only the fallback for each corner. With cornerAll at 12dp and
            // cornerLeftTop at 0, the top-left corner is square and the other three are 12dp.
            val all = getDimension(R.styleable.RoundableLayout_cornerAll, 0f)
            cornerLeftTop = getDimension(R.styleable.RoundableLayout_cornerLeftTop, all)
            cornerRightTop = getDimension(R.styleable.RoundableLayout_cornerRightTop, all)
            cornerRightBottom = getDimension(R.styleable.RoundableLayout_cornerRightBottom, all)
            cornerLeftBottom = getDimension(R.styleable.RoundableLayout_cornerLeftBottom, all)
            fillColor = getColor(R.styleable.RoundableLayout_backgroundColor, fillColor)
            strokeColorValue = getColor(R.styleable.RoundableLayout_strokeColor, strokeColorValue)
            strokeDash = getDimension(R.styleable.RoundableLayout_strokeDash, 0f)
            // Read last; its setter runs updateShape with all the values read above, including the
            // colours and the dash, which have no setters of their own.
            strokeWidth = getDimensionPixelSize(R.styleable.RoundableLayout_strokeWidth, 0)
        }.recycle()
        background = shape
        outlineProvider = ViewOutlineProvider.BACKGROUND
        // The outline comes from the background shape, so the clip follows the rounded corners and
        // children are clipped to them.
        clipToOutline = true
        // Runs once more now that the shape is the background and the outline depends on it, so
        // the outline is recalculated.
        updateShape()
    }

    /**
     * Each of the four setters redraws the shape, so it is drawn four times; the final result is
     * the same as setting all four at once.
     */
    fun setCornerAll(radius: Float) {
        cornerLeftTop = radius
        cornerRightTop = radius
        cornerRightBottom = radius
        cornerLeftBottom = radius
    }

    fun setStrokeColor(color: Int) {
        strokeColorValue = color
        updateShape()
    }

    /**
     * Overridden so that a colour changes the fill of the rounded shape. View's own version could
     * replace the background with a plain colour and lose the corners and the clip.
     */
    override fun setBackgroundColor(color: Int) {
        fillColor = color
        updateShape()
    }

    private fun updateShape() {
        // Called by the property setters while the superclass is still being built.
        @Suppress("SENSELESS_COMPARISON")
        if (shape == null) return
        // GradientDrawable takes eight values: an x and y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left. Equal pairs give circular corners.
        shape.cornerRadii = floatArrayOf(
            cornerLeftTop, cornerLeftTop, cornerRightTop, cornerRightTop,
            cornerRightBottom, cornerRightBottom, cornerLeftBottom, cornerLeftBottom
        )
        shape.setColor(fillColor)
        shape.setStroke(strokeWidth, strokeColorValue, strokeDash, strokeDash)
        // Without this call, the clip keeps the previous radii until something else invalidates
        // the outline.
        invalidateOutline()
    }
}
