/*
 * Immutable data pairing an event row's title and nullable status, user, date and deadline texts
 * with its EventsListMapper display item; the optional texts are null and isUrgent is false unless given.
 */
package ru.vk.vkdoc.ui.event_list.common

import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.mappers.EventsListMapper

data class EventItemUiModel(
    val eventHeaderStatusType: EventHeaderStatus?,
    val statusText: String?,
    val additionalStatusText: String? = null,
    val title: String,
    val policySignatureText: String? = null,
    val userName: String? = null,
    val date: Date?,
    val deadlineText: String? = null,
    val item: EventsListMapper.EventListDisplayItem,
    val isUrgent: Boolean = false
) {
    /**
     * A date always has text, but its label may be null.
     */
    data class Date(val dateText: String, val dateLabelText: String?)
}
