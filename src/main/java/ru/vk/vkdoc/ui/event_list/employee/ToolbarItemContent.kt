/*
 * Renders one filter chip for each index. The item is looked up in items, its selection state
 * picks all colors, and a click reports that item's filter model to onFilterClicked. Item is an
 * extension on LazyItemScope, so it can only be called from inside a lazy list item.
 */
package ru.vk.vkdoc.ui.event_list.employee

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.debouncedClickableRipple

public class ToolbarItemContent(
    private val items: List<EventsListMapper.EventFilterDisplayItem>,
    private val onFilterClicked: (EventAvailableFilterModel) -> Unit
) {

    // A filter chip: title plus a badge with the filter's count; colors depend on selection
    @Composable
    public fun LazyItemScope.Item(index: Int) {
        // The index must be within items, or this throws before anything is drawn.
        val item = items[index]
        // All three colors depend only on item.isSelected, so the background, title and count
        // colors always switch together.
        val backgroundColor = if (item.isSelected) {
            Theme.color.brandPrimary
        } else {
            Theme.color.backgroundTetriary
        }
        val textColor = if (item.isSelected) {
            Theme.color.textQuaternary
        } else {
            Theme.color.textPrimary
        }
        val countColor = if (item.isSelected) {
            Theme.color.accentTextBlue
        } else {
            Theme.color.textTetriary
        }
        // The clip comes before the background, so the fill follows the large rounded shape. With
        // the fixed 44 dp height and 10 dp vertical padding, the content gets 24 dp.
        val modifier = Modifier
            .height(44.dp)
            .clip(Theme.shape.static.shapeL)
            .background(backgroundColor)
        // Keyed on both the callback and the item, so a new lambda is built only when either one
        // changes. A click always sends the filter of the item captured at that point.
        val onClick = remember(onFilterClicked, item) {
            { onFilterClicked(item.filter) }
        }
        // The click handler is added before the inner padding, so the whole chip, padding
        // included, reacts to clicks, and the ripple stays inside the clipped shape.
        Row(
            modifier = modifier
                .debouncedClickableRipple(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            UiKit.Text.BodySemibold(item.filter.title, color = textColor)
            // The badge sits 8 dp after the title. That start padding is applied before the clip,
            // so the gap stays outside the small rounded background.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clip(Theme.shape.static.shapeS)
                    .background(Theme.color.backgroundPrimary)
                    .padding(4.dp)
            ) {
                // The count is shown in its plain string form, with no formatting or upper limit.
                UiKit.Text.Caption(item.filter.count.toString(), color = countColor)
            }
        }
    }
}
