/*
 * Builds lazy-list keys for filter items by finding the item at each index and handing both to the
 * key function.
 */
package ru.vk.vkdoc.ui.event_list.employee

import ru.vk.doc.redux.events.mappers.EventsListMapper

// Lazy list key: passes the index and the filter item at that index to the given key function
public class ToolbarItemKey(
    private val key: (Int, EventsListMapper.EventFilterDisplayItem) -> Any,
    private val items: List<EventsListMapper.EventFilterDisplayItem>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException before key is called.
        return key(index, items[index])
    }
}
