/*
 * Defines the kit's rounded corner shapes at four radii and groups them into a theme holder. The
 * holder has a replaceable dynamic set and a fixed static set.
 */
package ru.vk.vkdoc.design.style.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Corner radii are in dp and rise from XS to L.
 */
private const val SHAPE_CORNERS_XS = 4
private const val SHAPE_CORNERS_S = 8
private const val SHAPE_CORNERS_M = 12
private const val SHAPE_CORNERS_L = 16

data class UiKitDefaultShapes(
    val shapeXS: Shape = RoundedCornerShape(SHAPE_CORNERS_XS.dp),
    val shapeS: Shape = RoundedCornerShape(SHAPE_CORNERS_S.dp),
    val shapeM: Shape = RoundedCornerShape(SHAPE_CORNERS_M.dp),
    val shapeL: Shape = RoundedCornerShape(SHAPE_CORNERS_L.dp)
)

data class UiKitShapes(
    val dynamic: UiKitDefaultShapes = UiKitDefaultShapes()
) {
    // Not part of the data class properties: always the default shapes
    val static: UiKitDefaultShapes = UiKitDefaultShapes()

    companion object {
        // Returns a new all-default instance on each access; because this is a data class, the
        // instances compare equal by their dynamic set.
        val default: UiKitShapes
            get() = UiKitShapes()
    }
}
