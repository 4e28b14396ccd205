/*
 * Supplies the lazy-list content type for each filter item by index.
 */
package ru.vk.vkdoc.ui.event_list.employee

import ru.vk.doc.redux.events.mappers.EventsListMapper

// Lazy list content type: every filter item shares the default (null) content type
public class ToolbarItemContentType(
    private val items: List<EventsListMapper.EventFilterDisplayItem>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an out-of-range index throws instead of returning null.
        items[index]
        return null
    }
}
