/*
 * Serializable model pairing a from and a to attribute by id, typed as both ValidatorInner and
 * RangeValidatorInner.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SameMonthValidator(
    override val type: EventValidatorType,
    @SerialName("from_attribute_id") override val fromAttributeId: String,
    @SerialName("to_attribute_id") override val toAttributeId: String
) : ValidatorInner(), RangeValidatorInner
