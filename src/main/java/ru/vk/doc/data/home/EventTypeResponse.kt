/*
 * Decodes an event type with an id, a name and a custom_type JSON key.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventTypeResponse(
    @SerialName("custom_type") val customType: String,
    val id: String,
    val name: String
)
