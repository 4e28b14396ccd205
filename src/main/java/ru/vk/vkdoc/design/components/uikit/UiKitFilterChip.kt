/*
 * A filter chip as UiKit.FilterChip.Dynamic: a 44 dp rounded chip with the filter's title, brand
 * coloured when selected, optionally with a clear icon, or a shimmer placeholder while loading.
 */
package ru.vk.vkdoc.design.components.uikit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.R
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.design.utils.debouncedClickableRipple
import ru.vk.vkdoc.design.utils.shimmerLoading

/**
 * The 44 dp height and the shapeL clip are applied before either branch, so the shimmer
 * placeholder and the real chip have the same height and corners.
 */
@Composable
fun UiKit.FilterChip.Dynamic(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    useShimmer: Boolean = false,
    withClear: Boolean = false,
    onClearClick: () -> Unit = {},
) {
    // The clip comes before the background and the click in the chain, so both the fill and the
    // ripple stay inside the rounded shape.
    val chip = modifier
        .height(44.dp)
        .clip(Theme.shape.static.shapeL)
    if (useShimmer) {
        // While loading, the chip is an empty 96 dp row with the shimmer and returns early, so it
        // shows no text and onClick can never fire.
        Row(chip.width(96.dp).shimmerLoading()) {}
        return
    }
    // The click is debounced, so taps within 500 ms of an accepted tap are dropped. Padding comes
    // after the click, so the padded area is part of the touch target.
    Row(
        modifier = chip
            .background(if (selected) Theme.color.brandPrimary else Theme.color.backgroundTetriary)
            .debouncedClickableRipple(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection swaps two colours together: brandPrimary fill with textQuaternary text, or
        // backgroundTetriary fill with textPrimary text.
        UiKit.Text.BodySemibold(text, color = if (selected) Theme.color.textQuaternary else Theme.color.textPrimary)
        if (withClear) {
            // The clear icon has its own click without debouncing. As the inner clickable, it
            // takes the tap, so tapping it runs onClearClick and not the chip's onClick.
            Icon(
                painter = painterResource(R.drawable.ic_delete_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp)
                    .clickableRipple(onClearClick),
                tint = if (selected) Theme.color.iconWhite else Theme.color.iconBlue
            )
        }
    }
}
