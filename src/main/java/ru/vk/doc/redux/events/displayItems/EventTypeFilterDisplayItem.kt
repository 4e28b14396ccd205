/*
 * Immutable pair of an optional title and identifier, both defaulting to null.
 */
package ru.vk.doc.redux.events.displayItems

data class EventTypeFilterDisplayItem(
    val eventTypeTitle: String? = null,
    val eventTypeId: String? = null
)
