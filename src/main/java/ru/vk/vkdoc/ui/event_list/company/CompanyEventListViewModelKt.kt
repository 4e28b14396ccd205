/*
 * Maps an available filter to its display item, using the type's value as id and keeping the model
 * for click handling.
 */
package ru.vk.vkdoc.ui.event_list.company

import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.mappers.EventsListMapper

internal fun EventAvailableFilterModel.toEventType(isSelected: Boolean) = EventsListMapper.EventFilterDisplayItem(
    id = type.value,
    name = title,
    isSelected = isSelected,
    filter = this
)
