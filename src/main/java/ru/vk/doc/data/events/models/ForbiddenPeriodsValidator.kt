/*
 * Serializable validator holding existing date ranges and the from and to attribute ids,
 * overriding members of ValidatorInner and RangeValidatorInner.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForbiddenPeriodsValidator(
    override val type: EventValidatorType,
    @SerialName("existing_dates") val existingDates: List<DateRange>,
    @SerialName("from_attribute_id") override val fromAttributeId: String,
    @SerialName("to_attribute_id") override val toAttributeId: String,
) : ValidatorInner(), RangeValidatorInner
