/*
 * Pairs a deadline filter's date text with its request; both start null and stay mutable.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.home.FinishedAtRequest

data class EventDeadlineFilterDisplayItem(
    var dateText: String? = null,
    var finishedAtRequest: FinishedAtRequest? = null,
)
