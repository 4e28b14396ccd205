/*
 * Draws one entry of state.items as a lazy-list AttentionItem. It forwards the click callback and
 * decides whether that entry shows the attention message.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeItem
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeState

internal class AttentionItemContent(
    private val state: SelectEventTypeState,
    private val eventItemClickAction: (item: SelectEventTypeItem.Item) -> Unit
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Only the first item carries the attention message
        val attention = state.showAttentionMessage && index == 0
        // index must lie within state.items or the lookup throws. With showAttentionMessage true,
        // index 0 passes true and index 1 passes false.
        AttentionItem(state.items[index], eventItemClickAction, attention)
    }

}
