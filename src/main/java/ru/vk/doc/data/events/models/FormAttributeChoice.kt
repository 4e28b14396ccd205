/*
 * Serializable label-value choice; an absent default key decodes as null.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class FormAttributeChoice(
    val label: String,
    val value: String,
    val default: Boolean? = null
)
