/*
 * Serializable rule that caps how many days may separate the values of two attributes, read from
 * snake_case JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The from and to attribute ids override RangeValidatorInner.
 */
@Serializable
data class MaximumDurationValidator(
    override val type: EventValidatorType,
    @SerialName("days_count") val daysCount: Long,
    @SerialName("working_days_only") val workingDaysOnly: Boolean,
    @SerialName("from_attribute_id") override val fromAttributeId: String,
    @SerialName("to_attribute_id") override val toAttributeId: String,
) : ValidatorInner(), RangeValidatorInner
