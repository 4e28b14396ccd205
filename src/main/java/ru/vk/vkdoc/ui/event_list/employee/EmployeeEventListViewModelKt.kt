/*
 * Wraps an available filter as a display item, keeping the model so clicks can pass it back.
 */
package ru.vk.vkdoc.ui.event_list.employee

import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.mappers.EventsListMapper

internal fun EventAvailableFilterModel.toEventType(isSelected: Boolean) =
    EventsListMapper.EventFilterDisplayItem(
        id = type.value,
        name = title,
        isSelected,
        filter = this
    )
