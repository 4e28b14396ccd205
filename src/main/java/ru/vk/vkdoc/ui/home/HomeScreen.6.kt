/*
 * Builds the home screen's loading placeholder and maps event icon id strings to drawable
 * resources. The placeholder is a fixed column of shimmering boxes that uses the design system's
 * shapes and the shimmerLoading modifier. It takes no state and draws the same layout every time.
 * The icon lookup is a pure function: any id other than "0", "2" or "3" gets the corporate
 * documents drawable.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.shimmerLoading

// Maps an event icon id to its drawable; unknown ids fall back to the corporate documents icon.
private fun getResource(iconId: String): Int = when (iconId) {
    "0" -> R.drawable.ic_event_on_me
    "2" -> R.drawable.ic_event_all_events
    "3" -> R.drawable.ic_event_in_progress
    else -> R.drawable.ic_event_corp_documents
}

// Shimmer placeholder for the home screen content.
@Composable
private fun Skeleton() {
    // Blocks stack top to bottom at start alignment. Each block sets its own side padding, so the
    // column adds no insets of its own.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before height and width, so the 24 by 72 dp size excludes the padding.
        // Clip comes before shimmerLoading, so the shimmer stays inside rounded shape S.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .height(24.dp)
                .width(72.dp)
                .clip(Theme.shape.dynamic.shapeS)
                .shimmerLoading()
        )
        // Full-width 140 dp card with the larger shape L, placed 12 dp below the first label bar.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .height(140.dp)
                .fillMaxWidth()
                .clip(Theme.shape.dynamic.shapeL)
                .shimmerLoading()
        )
        // Second label bar, the same as the first except for a 24 dp top gap that separates the
        // sections.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .height(24.dp)
                .width(72.dp)
                .clip(Theme.shape.dynamic.shapeS)
                .shimmerLoading()
        )
        // Only this row has a top gap. The row below is spaced by the 8 dp bottom padding on these
        // boxes.
        Row(
            modifier = Modifier
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both boxes splits the width left after the 8 dp spacing equally. Only
            // the outer edge gets 16 dp padding, so the pair lines up with the blocks above.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp)
                    .height(164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(Theme.shape.dynamic.shapeL)
                    .shimmerLoading()
            )
            // Mirror of the left tile, with its 16 dp padding on the end side.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 8.dp)
                    .height(164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(Theme.shape.dynamic.shapeL)
                    .shimmerLoading()
            )
        }
        // Second pair of tiles, with the same layout as the first but no top padding.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp)
                    .height(164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(Theme.shape.dynamic.shapeL)
                    .shimmerLoading()
            )
            // Right tile of the last row. Its 8 dp bottom padding also ends the skeleton.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 8.dp)
                    .height(164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(Theme.shape.dynamic.shapeL)
                    .shimmerLoading()
            )
        }
    }
}
