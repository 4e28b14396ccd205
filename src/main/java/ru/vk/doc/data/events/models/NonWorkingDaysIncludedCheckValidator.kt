/*
 * Serializable ValidatorInner that also implements RangeValidatorInner through a from and a to
 * attribute id.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NonWorkingDaysIncludedCheckValidator(
    override val type: EventValidatorType,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String
): ValidatorInner(), RangeValidatorInner
