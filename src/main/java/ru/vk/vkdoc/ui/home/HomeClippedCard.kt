/*
 * Draws a full-size canvas where the background colour shows through a card shape with rounded
 * corners and an optional notch cut from its top-right corner. Everything outside that shape is
 * painted with color. The outline is built as one closed Path. That path is then used as an
 * inverse clip, so a single full-canvas fill covers only the area around the card.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ClippedCard(cornerRadius : Dp = 16.dp,
                cutHeight    : Dp = 0.dp,
                cutWidth     : Dp = 0.dp,
                backgroundColor: Color = Color.Transparent,
                color        : Color = Color.Transparent) {

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        onDraw = {
            val radius = cornerRadius.toPx()
            val cutH = cutHeight.toPx()
            val cutW = cutWidth.toPx()

            val path = Path().apply {
                arcTo(
                    rect = Rect(offset = Offset(0f, 0f), size = Size(radius, radius)),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // The top edge runs to where the notch begins: with width 300, cutWidth 40 and
                // radius 16 it ends at x = 244.
                lineTo(size.width - cutW - radius, 0f)
                arcTo(
                    rect = Rect(
                        offset = Offset(size.width - cutW - radius, 0f),
                        size = Size(radius, radius)
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // Goes down the notch's left side at x = width − cutWidth, stopping one radius
                // short of cutHeight for the inner bend.
                lineTo(size.width - cutW, cutH - radius)
                // The negative sweep turns this corner the other way, so the bend is concave
                // relative to the card.
                arcTo(
                    rect = Rect(offset = Offset(size.width - cutW, cutH - radius), size = Size(radius, radius)),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = -90f,
                    forceMoveTo = false
                )
                // Runs along the notch's bottom at y = cutHeight toward the right side.
                lineTo(size.width - radius, cutH)
                arcTo(
                    rect = Rect(offset = Offset(size.width - radius, cutH), size = Size(radius, radius)),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                // Draws the right edge and then the bottom corners; close() adds the left edge
                // back to the start.
                lineTo(size.width, size.height - radius)
                arcTo(
                    rect = Rect(offset = Offset(size.width - radius, size.height - radius), size = Size(radius, radius)),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                lineTo(radius, size.height)
                arcTo(
                    rect = Rect(offset = Offset(0f, size.height - radius), size = Size(radius, radius)),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )

                close()
            }

            // Fill with color everywhere outside the card shape
            val restoreSize = this.drawContext.size
            this.drawContext.canvas.save()
            try {
                // The difference clip leaves out the card shape, so the next fill paints only the
                // surrounding area.
                drawContext.transform.clipPath(path, clipOp = ClipOp.Difference)
                // With no explicit size, the round rect spans the whole draw area, so the clip
                // alone decides what gets coloured.
                drawRoundRect(color = color)
            } finally {
                // Runs in finally so that even an exception in the fill cannot leave the clip
                // applied to later drawing on this canvas.
                drawContext.canvas.restore()
                drawContext.size = restoreSize
            }
        }
    )
}
