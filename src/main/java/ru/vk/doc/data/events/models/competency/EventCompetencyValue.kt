/*
 * Pairs a competency scale value with a flag serialized under the JSON key is_employee.
 */
package ru.vk.doc.data.events.models.competency

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventCompetencyValue(
    @SerialName("is_employee")
    val isEmployee: Boolean,
    val value: CompetencyScaleValue
)
