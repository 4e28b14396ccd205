/*
 * Serializable record pairing a numeric cancel reason id with its description text.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CancelReasonItem(
    val id: Long,
    val description: String
)
