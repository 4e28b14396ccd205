/*
 * Holds a serializable range-validator config whose start and end attribute ids come from the
 * from_attribute_id and to_attribute_id JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HolydayExclusionCheckValidator(
    override val type: EventValidatorType,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String
) : ValidatorInner(), RangeValidatorInner
