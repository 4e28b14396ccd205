/*
 * Draws a small red dot as UiKit.ShapeIcon.RedDot, with a preview composable that renders it.
 */
package ru.vk.vkdoc.design.components.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.style.color.RawColors

@Composable
fun UiKit.ShapeIcon.RedDot(
) {
    // Size is applied before background, so the circle fills a fixed 5 dp square; with no modifier
    // parameter, callers cannot resize the dot.
    Box(
        modifier = Modifier
            .size(5.dp)
            .background(
                RawColors.red,
                CircleShape
            )
    )
}

@LightDarkPreview
@Composable
private fun Preview_RedDot() {
    UiKit.ShapeIcon.RedDot()
}
