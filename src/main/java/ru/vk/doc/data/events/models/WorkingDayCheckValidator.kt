/*
 * Range validator model holding only a type and the two attribute ids that bound the range.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the two attribute ids, type has no SerialName, so its JSON key is the property name
 * itself.
 */
@Serializable
data class WorkingDayCheckValidator(
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String,
    override val type: EventValidatorType,
) : ValidatorInner(), RangeValidatorInner
