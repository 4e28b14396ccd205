/*
 * Turns a key function of index and item into a function of the index alone by looking the item up
 * in the captured list.
 */
package ru.vk.vkdoc.ui.event_list.company

import ru.vk.doc.redux.events.mappers.EventsListMapper

/** Resolves the key of the item at an index by passing the index and the item to the key function. */
class ToolbarItemsIndexedKeyLambda(
    private val key: (Int, EventsListMapper.EventFilterDisplayItem) -> Any,
    items: List<EventsListMapper.EventFilterDisplayItem>,
) : Function1<Int, Any> {
    private val items: List<EventsListMapper.EventFilterDisplayItem>

    override fun invoke(index: Int): Any {
        // An index outside 0 until items.size throws from List.get; index 2 on a two-item list
        // fails before key runs.
        return key.invoke(index, items.get(index))
    }

    init {
        this.items = items
    }
}
