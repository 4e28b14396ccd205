/*
 * Holds a validator's type, the date ranges already taken, and the ids of the attributes that give
 * a range's start and end.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NoOverlapValidator(
    override val type: EventValidatorType,
    @SerialName("existing_dates") val existingDates: List<DateRange>,
    @SerialName("from_attribute_id") override val fromAttributeId: String,
    @SerialName("to_attribute_id") override val toAttributeId: String,
): ValidatorInner(), RangeValidatorInner
