/*
 * Serializable required level; no field has a default, so decoding needs all three.
 */
package ru.vk.doc.data.events.models.competency

import kotlinx.serialization.Serializable

@Serializable
data class RequiredLevel(
    val id: String,
    val name: String,
    val value: Int
)
