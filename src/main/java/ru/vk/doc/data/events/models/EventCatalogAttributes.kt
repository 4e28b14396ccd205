/*
 * Holds a catalog attribute with its items; no field has a default, so JSON missing any key fails
 * to decode.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class EventCatalogAttributes(
    val id: String,
    val items: List<EventCatalogAttributesItem>,
    val name: String,
    val quantity: Int
)
