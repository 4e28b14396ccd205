/*
 * Models a range validator read from JSON: two attribute ids bounding the range, plus a list of
 * existing vacation strings and a validator type.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeekendExclusionCheckValidator(
    @SerialName("type")
    override val type: EventValidatorType,
    @SerialName("existing_vacations")
    val existingVacations: List<String>,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String,
) : ValidatorInner(), RangeValidatorInner
