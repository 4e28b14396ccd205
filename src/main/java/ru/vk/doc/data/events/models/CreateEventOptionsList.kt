/*
 * Holds option and item lists, with the property names as JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateEventOptionsList(
    val options: List<CreateEventOption>,
    val items: List<CreateEventItem>,
)
