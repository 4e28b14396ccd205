/*
 * Serializable name-and-missing pair; both keys are required when decoding, having no defaults.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateEventTypeOptionsCopyItem(
    val name: String,
    val missing: Boolean,
)
