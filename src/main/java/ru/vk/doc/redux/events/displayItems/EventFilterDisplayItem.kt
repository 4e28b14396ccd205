/*
 * Wraps a filter model with the id, name and selection flag shown.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.redux.events.EventAvailableFilterModel

data class EventFilterDisplayItem(
    val id: String,
    val name: String,
    val isSelected: Boolean,
    val filter: EventAvailableFilterModel,
)
