/*
 * Serializable scale entry; indicators defaults to null, so JSON may omit it, unlike the others.
 */
package ru.vk.doc.data.events.models.competency

import kotlinx.serialization.Serializable

@Serializable
data class ScaleValue(
    val id: String,
    val indicators: List<String>? = null,
    val name: String,
    val value: Int
)
