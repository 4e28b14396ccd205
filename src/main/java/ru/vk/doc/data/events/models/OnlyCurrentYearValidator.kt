/*
 * Serializable validator record holding the ids of the two attributes that bound a range, read
 * from snake_case keys and exposed through RangeValidatorInner.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnlyCurrentYearValidator(
    override val type: EventValidatorType,
    @SerialName("from_attribute_id") override val fromAttributeId: String,
    @SerialName("to_attribute_id") override val toAttributeId: String,
) : ValidatorInner(), RangeValidatorInner
