/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that zooms
 * with pinch and double tap, handed on to zoomage's ZoomageView.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import com.jsibbold.zoomage.ZoomageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZoomageView(context, attrs, defStyleAttr)
