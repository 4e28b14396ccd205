/*
 * Serializable validator variant holding two attribute ids, and also a RangeValidatorInner, whose
 * from and to id properties it overrides.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MinSpecificWeekendDaysValidator(
    @SerialName("type") override val type: EventValidatorType,
    @SerialName("from_attribute_id") override val fromAttributeId: String,
    @SerialName("to_attribute_id") override val toAttributeId: String
) : ValidatorInner(), RangeValidatorInner
