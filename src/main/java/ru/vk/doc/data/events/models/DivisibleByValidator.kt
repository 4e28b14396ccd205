/*
 * Serializable validator model holding an integer divisor plus the ids of a starting and an ending
 * attribute.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type and both attribute ids override members declared in ValidatorInner or RangeValidatorInner.
 */
@Serializable
data class DivisibleByValidator(
    override val type: EventValidatorType,
    @SerialName("divisible_by")
    val divisibleBy: Int,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String,
) : ValidatorInner(), RangeValidatorInner
