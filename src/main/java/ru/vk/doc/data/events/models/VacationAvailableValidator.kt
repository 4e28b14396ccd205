/*
 * Decodes a validator that carries a vacation day count plus from and to attribute ids, and fills
 * both ValidatorInner and RangeValidatorInner.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type property has no SerialName, so its JSON key stays "type".
 */
@Serializable
data class VacationAvailableValidator(
    override val type: EventValidatorType,
    @SerialName("vacation_available_days")
    val vacationAvailableDays: Int,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String
) : ValidatorInner(), RangeValidatorInner
