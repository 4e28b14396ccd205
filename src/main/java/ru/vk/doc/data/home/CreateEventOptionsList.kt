/*
 * Serializable pair of lists: a missing key decodes to an empty list, but an explicit null stays
 * null.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable
data class CreateEventOptionsList(
    val items: List<CreateEventItem>? = emptyList(),
    val options: List<EventOptions>? = emptyList(),
)
