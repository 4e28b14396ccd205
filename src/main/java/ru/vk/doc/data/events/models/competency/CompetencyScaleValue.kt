/*
 * Serializable scale entry pairing an id and name with an integer value.
 */
package ru.vk.doc.data.events.models.competency

import kotlinx.serialization.Serializable

@Serializable
data class CompetencyScaleValue(
    val id: String,
    val name: String,
    val value: Int
)
