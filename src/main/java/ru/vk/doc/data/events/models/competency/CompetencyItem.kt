/*
 * Holds one serialized competency together with its required level, scale and values.
 */
package ru.vk.doc.data.events.models.competency

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys required_level and scale_values map onto the camelCase properties.
 */
@Serializable
data class CompetencyItem(
    val competency: Competency,
    @SerialName("required_level")
    val requiredLevel: RequiredLevel,
    @SerialName("scale_values")
    val scaleValues: List<ScaleValue>,
    val values: List<EventCompetencyValue>
)
