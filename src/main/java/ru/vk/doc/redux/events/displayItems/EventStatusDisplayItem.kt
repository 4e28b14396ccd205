/*
 * Pairs a status name with its header status, and can be serialized with kotlinx.serialization.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

@Serializable
data class EventStatusDisplayItem(
    val eventStatusName: String,
    val eventStatus: EventHeaderStatus,
)
