/*
 * Describes a validator whose range comes from two referenced attributes, exposed through
 * RangeValidatorInner, and carries the number of available vacation days as a plain integer.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExceedingLimitValidator(
    override val type: EventValidatorType,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String,
    @SerialName("vacation_available_days")
    val vacationAvailableDays: Int,
) : ValidatorInner(), RangeValidatorInner
