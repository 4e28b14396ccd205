/*
 * Draws a Material shape corner as an inward rounded cut instead of the usual outward curve, sized
 * from the shape's radius scaled by interpolation.
 */
package ru.vk.vkdoc.utils

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

/**
 * A corner treatment that gives the shape's corner an inward (concave) rounded shape.
 */
class ConcaveRoundedCornerTreatment : CornerTreatment() {
    override fun getCornerPath(
        shapePath: ShapePath, angle: Float, interpolation: Float, radius: Float
    ) {
        // Interpolation scales the cut. For example, radius 16 with interpolation 0.5 gives 8, and
        // interpolation 0 collapses the corner to a point.
        val cornerSize = radius * interpolation
        // Start on the corner's edge and sweep an arc centred on the corner point itself,
        // so the rounding bends into the shape instead of out of it.
        shapePath.reset(
            0f,
            cornerSize,
            ANGLE_LEFT, ANGLE_LEFT - angle
        )
        // The arc's bounding square is centred on the corner point with half-size cornerSize, so
        // the arc keeps a constant distance from the corner and scoops inward.
        shapePath.addArc(
            -cornerSize,
            -cornerSize,
            cornerSize,
            cornerSize,
            ANGLE_BOTTOM, -angle
        )
    }

    companion object {
        const val ANGLE_LEFT = 180f
        const val ANGLE_BOTTOM = 90f
    }
}
