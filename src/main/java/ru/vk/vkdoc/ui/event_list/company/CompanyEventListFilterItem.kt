/*
 * Draws one filter chip in a lazy list: the chip shows the filter title and a count badge, and its
 * colours depend on whether the filter is selected. An instance is built once with the whole
 * filter list and the click callback. It is then invoked once per list index, reading only that
 * entry. Taps go through a debounced ripple click and pass the tapped entry to the callback.
 */
package ru.vk.vkdoc.ui.event_list.company

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.debouncedClickableRipple

class CompanyEventListFilterItem(
    private val items: List<EventsListMapper.EventFilterDisplayItem>,
    private val onFilterClicked: ((item: EventsListMapper.EventFilterDisplayItem) -> Unit)
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException; the scope
        // parameter is not read.
        val item = items[index]

        // Modifier order matters here: clip comes before background so the fill takes the rounded
        // shape, and the click comes before padding so the tap area and ripple cover the whole 44
        // dp chip.
        Row(
            modifier = Modifier
                .height(44.dp)
                .clip(Theme.shape.static.shapeL)
                .background(
                    if (item.isSelected) {
                        Theme.color.brandPrimary
                    } else {
                        Theme.color.backgroundTetriary
                    }
                )
                .debouncedClickableRipple {
                    // The entry is handed back exactly as rendered; this code never changes
                    // isSelected itself, so a new list from the caller is what recolours the chip.
                    onFilterClicked(item)
                }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selected chips pair the brand background with textQuaternary, and unselected ones
            // pair the tertiary background with textPrimary.
            UiKit.Text.BodySemibold(
                text = item.filter.title,
                color = if (item.isSelected) {
                    Theme.color.textQuaternary
                } else {
                    Theme.color.textPrimary
                }
            )
            // Counter badge
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clip(Theme.shape.static.shapeS)
                    .background(Theme.color.backgroundPrimary)
                    .padding(4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The count is printed as-is, so a count of 12 shows "12" with no cap or
                // abbreviation.
                UiKit.Text.Caption(
                    text = item.filter.count.toString(),
                    color = if (item.isSelected) {
                        Theme.color.accentTextBlue
                    } else {
                        Theme.color.textTetriary
                    },
                )
            }
        }
    }
}
