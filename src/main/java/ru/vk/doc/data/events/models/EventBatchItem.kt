/*
 * Serializable pair of id and name strings, both required when decoding.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class EventBatchItem(
    val id: String,
    val name: String,
)
