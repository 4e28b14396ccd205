/*
 * Binds one filter display item to the toolbar's filter callback, so a click can be handled
 * without arguments.
 */
package ru.vk.vkdoc.ui.event_list.company

import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.mappers.EventsListMapper

/** Passes the clicked filter item's filter to the toolbar's filter callback. */
internal class ToolbarFilterClickAction(
    private val onFilterClicked: (EventAvailableFilterModel) -> Unit,
    private val filter: EventsListMapper.EventFilterDisplayItem,
) : Function0<Unit> {
    override fun invoke() {
        // Only the item's filter field reaches the callback, never the display item itself.
        onFilterClicked.invoke(filter.filter)
    }
}
