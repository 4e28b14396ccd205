/*
 * Pairs a value string with a label string, both required when decoding.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class LabelObject(
    val value: String,
    val label: String
)
