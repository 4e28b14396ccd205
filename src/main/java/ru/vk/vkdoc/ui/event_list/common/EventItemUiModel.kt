/*
 * Immutable data pairing an event row's title and nullable status, user, date and deadline texts
 * with its EventsListMapper display item; isUrgent is false unless given.
 */
package ru.vk.vkdoc.ui.event_list.common

import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.mappers.EventsListMapper

data class EventItemUiModel(
    val eventHeaderStatusType: EventHeaderStatus?,
    val statusText: String?,
    val additionalStatusText: String?,
    val title: String,
    val policySignatureText: String?,
    val userName: String?,
    val date: Date?,
    val deadlineText: String?,
    val item: EventsListMapper.EventListDisplayItem,
    val isUrgent: Boolean = false
) {
    /**
     * A date always has text, but its label may be null.
     */
    data class Date(val dateText: String, val dateLabelText: String?)
}
