/*
 * Serializable request body holding optional pagination, null when the caller gives none.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventListToPaperRequest(
    @SerialName("pagination")
    val pagination: Pagination? = null,
)
