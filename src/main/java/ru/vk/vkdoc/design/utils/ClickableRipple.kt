/*
 * Click modifiers of the UI kit: a click with the Material ripple, the same click that ignores
 * repeated taps within a short window, and the grey shimmer drawn over loading placeholders.
 */
package ru.vk.vkdoc.design.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import ru.vk.vkdoc.design.style.color.RawColors

/**
 * The minimum gap, in milliseconds, between two accepted debounced clicks.
 */
private const val DEBOUNCE_INTERVAL_MS = 500L
/**
 * The length of one sweep. The animation then jumps back to the start.
 */
private const val SHIMMER_DURATION_MS = 1200
/**
 * The band width in pixels. It is also the start offset of the sweep and half of its travel.
 */
private const val SHIMMER_WIDTH = 600f

/**
 * A plain click with the Material 3 ripple. With enabled false, the element takes no clicks and
 * shows no ripple.
 */
fun Modifier.clickableRipple(onClick: () -> Unit, enabled: Boolean = true): Modifier =
    clickable(interactionSource = null, indication = ripple(), enabled = enabled, onClick = onClick)

/**
 * composed gives each modified element its own remembered timestamp, so two chips never share a
 * debounce window. With clicks at 1000 ms and 1300 ms, the second is dropped (300 < 500); a click
 * at 1600 ms passes.
 */
fun Modifier.debouncedClickableRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // Time of the last accepted click, kept across recompositions of this element
    val lastClick = remember { longArrayOf(0L) }
    clickableRipple(
        onClick = {
            val now = System.currentTimeMillis()
            if (now - lastClick[0] >= DEBOUNCE_INTERVAL_MS) {
                // Only accepted clicks move the window, so a burst of rejected taps does not keep
                // extending it.
                lastClick[0] = now
                onClick()
            }
        },
        enabled = enabled,
    )
}

fun Modifier.shimmerLoading(): Modifier = composed {
    // shift runs linearly from -600 to 1200 px. Halfway, at 600 ms, it is 300, so the band spans
    // 300 to 900 px with the highlight at 600.
    val shift by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -SHIMMER_WIDTH,
        targetValue = 2 * SHIMMER_WIDTH,
        animationSpec = infiniteRepeatable(tween(SHIMMER_DURATION_MS, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerShift",
    )
    // Outside the band, the gradient clamps to gray93 at both ends, so only the whiteSmoke stripe
    // is seen moving across.
    background(
        Brush.linearGradient(
            colors = listOf(RawColors.gray93, RawColors.whiteSmoke, RawColors.gray93),
            start = Offset(shift, 0f),
            end = Offset(shift + SHIMMER_WIDTH, 0f),
        )
    )
}
