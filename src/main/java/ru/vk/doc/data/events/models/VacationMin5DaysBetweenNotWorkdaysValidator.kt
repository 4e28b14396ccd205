/*
 * Holds a validator's type and the ids of two range attributes, decoded from the JSON keys
 * from_attribute_id and to_attribute_id.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VacationMin5DaysBetweenNotWorkdaysValidator(
    override val type: EventValidatorType,

    @SerialName("from_attribute_id")
    override val fromAttributeId: String,

    @SerialName("to_attribute_id")
    override val toAttributeId: String,
) : ValidatorInner(), RangeValidatorInner
