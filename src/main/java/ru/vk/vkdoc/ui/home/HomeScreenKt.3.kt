/*
 * Draws one request card on the home screen as an equally weighted slot inside a row, and tapping
 * it sends a RequestClick carrying the item to onAction. The badge reports its laid-out size into
 * local state, and ClippedCard reads that state. So the first frame draws the background with zero
 * sizes, and the card is recomposed once the badge has been measured.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.style.color.RawColors
import ru.vk.vkdoc.design.utils.debouncedClickableRipple

// Request card: a clipped background, a badge in the top corner and an icon, title and optional description.
// The badge's measured size (plus a 6.dp gap) defines the cut-out corner of the card background.
@Composable
private fun RowScope.RequestItem(
    radius: Dp = 24.dp,
    item: HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem,
    onAction: (HomeScreenActions) -> Unit
) {
    val localDensity = LocalDensity.current
    // Both start at 0.dp and change only from the badge's onGloballyPositioned callback, so they
    // stay zero until the badge's first layout pass.
    var height by remember { mutableStateOf(0.dp) }
    var width by remember { mutableStateOf(0.dp) }
    // The fixed 164.dp height plus weight(1f) gives every card in the row the same height and an
    // equal share of the width. The clip keeps the ripple inside the card shape.
    Box(
        modifier = Modifier
            .height(164.dp)
            .fillMaxWidth()
            .weight(1f)
            .clip(Theme.shape.dynamic.shapeS)
            .debouncedClickableRipple {
                // The whole card is the tap target, and the action carries the full item.
                onAction(HomeScreenActions.RequestClick(item))
            },
    ) {
        // This is composed first inside the Box, so it sits beneath the badge and the content
        // column.
        ClippedCard(
            radius = radius,
            height = height,
            width = width,
            cornerBackColor = Theme.color.backgroundPrimary,
            backColor = Theme.color.backgroundSecondary,
        )
        // The padding comes before onGloballyPositioned in the chain, so the reported size
        // excludes the 6.dp gap, which is added back by hand below.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(start = 6.dp, bottom = 6.dp)
                .clip(Theme.shape.dynamic.shapeS)
                .background(
                    if (item.isBadgeImportant) {
                        // An important badge gets red with textQuaternary text; any other badge
                        // gets gray90 with textSecondary text.
                        RawColors.red
                    } else {
                        RawColors.gray90
                    }
                )
                .onGloballyPositioned { coord ->
                    with(localDensity) {
                        // For example, a badge measured at 60×28 px at density 2 gives a width of
                        // 30.dp + 6.dp = 36.dp and a height of 14.dp + 6.dp = 20.dp.
                        height = coord.size.height.toDp() + 6.dp
                        width = coord.size.width.toDp() + 6.dp
                    }
                }
        ) {
            UiKit.Text.Footnote(
                text = item.badgeText,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                color = if (item.isBadgeImportant) {
                    Theme.color.textQuaternary
                } else {
                    Theme.color.textSecondary
                },
            )
        }
        // The content column is anchored at the top-start corner with 16.dp padding and does not
        // depend on the badge's measured size.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(Theme.shape.dynamic.shapeL)
                    .background(Theme.color.brandPrimary),
            ) {
                // The iconId is resolved through getResource before it is painted, and the null
                // description leaves the icon unlabeled for accessibility.
                Icon(
                    painter = painterResource(getResource(item.iconId)),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = Theme.color.iconWhite
                )
            }
            UiKit.Text.BodySemibold(
                text = item.title,
                modifier = Modifier.padding(top = 8.dp)
            )
            // When the description is null, nothing is drawn and the column ends at the title.
            item.description?.let {
                UiKit.Text.Footnote(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Theme.color.textSecondary,
                )
            }
        }
    }
}
