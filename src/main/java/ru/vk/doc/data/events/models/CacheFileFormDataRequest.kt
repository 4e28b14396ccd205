/*
 * Serializable payload of type, id and eventId, whose keys match the property names exactly.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CacheFileFormDataRequest(
    val type: String,
    val id: String,
    val eventId: String,
)
