/*
 * Holds an event's deadline text for serialization; status text and date are var, so they can
 * change later.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

@Serializable
data class EventDeadlineDisplayItem(
    val deadlineActionText: String,
    val deadlineDescription: String,
    var deadlineStatusText: String?,
    val isDoable: Boolean = true,
    var deadlineDate: String? = null,
)
