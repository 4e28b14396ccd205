/*
 * Draws the vacation card on the home screen from nullable state and emits nothing when that state
 * is absent. A section header comes first, then a rounded, clickable card. The card's row holds a
 * brand-coloured panel (icon, title, optional description) beside a row with the vacation period
 * and an optional arrow. The single flag isDisabled controls three things together: whether the
 * card takes clicks, the colour of the period text and whether the arrow shows. Clicks reach the
 * caller through onAction as a VacationAction that carries vacation.item.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.debouncedClickableRipple

// Vacation card: a holiday entry with its icon, title, optional description and period.
@Composable
private fun Vacation(
    vacation: HomeScreenState.HomeDisplayItems.HomeVacation?,
    onAction: (HomeScreenActions) -> Unit
) {
    // Returning early also skips the section header, so a null vacation leaves no trace in the
    // layout.
    if (vacation == null) return

    // The colour is picked once here so the period text dims to the tertiary colour when the card
    // is disabled.
    val vacationPeriodColor = if (vacation.isDisabled) Theme.color.textTetriary else Theme.color.textPrimary
    // The header is emitted as a sibling of the card rather than inside it, so the caller's layout
    // decides how the two stack.
    UiKit.Text.BodySemibold("Отпуск", modifier = Modifier.padding(start = 16.dp, top = 24.dp))
    // The click is debounced and enabled only when the card is not disabled. Even when it is
    // enabled, a null item makes the click do nothing.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth()
            .clip(Theme.shape.dynamic.shapeL)
            .background(Theme.color.backgroundPrimary)
            .debouncedClickableRipple(
                enabled = !vacation.isDisabled,
                onClick = { vacation.item?.let { onAction(HomeScreenActions.VacationAction(it)) } },
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .clip(Theme.shape.dynamic.shapeL)
                    .background(Theme.color.brandPrimary)
            ) {
                Column {
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp)
                            .size(38.dp)
                            .clip(Theme.shape.static.shapeL)
                            .background(Theme.color.backgroundPrimary)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_holiday),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                            tint = Theme.color.iconBlue
                        )
                    }
                    // Bottom padding is 16dp only when description is null and 0dp for any
                    // non-null value. When a footnote is drawn, it adds its own 16dp at the
                    // bottom.
                    UiKit.Text.BodySemibold(
                        text = vacation.title,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = if (vacation.description == null) 16.dp else 0.dp),
                        color = Theme.color.textQuaternary
                    )

                    // The footnote appears only for a non-null, non-empty description, and this
                    // check is what guarantees the value under the !! is non-null.
                    if (vacation.description.isNullOrEmpty().not()) {
                        UiKit.Text.Footnote(
                            text = vacation.description!!,
                            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                            color = Theme.color.textQuaternary
                        )
                    }
                }
            }

            // This row fills the width left beside the panel, and SpaceBetween pushes the arrow to
            // the right edge, away from the period text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                UiKit.Text.BodySemibold(
                    text = vacation.vacationPeriodTitle,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterVertically),
                    color = vacationPeriodColor
                )

                // The arrow shows only when the card is enabled, so it matches whether the card
                // takes clicks.
                if (!vacation.isDisabled) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 16.dp),
                        tint = Theme.color.iconBlue
                    )
                }
            }
        }
    }
}
