/*
 * Holds a duration rule decoded from JSON, made of a day count, a working-days-only flag and the
 * attribute ids that bound a range.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, every snake_case key must appear in the input or decoding fails.
 */
@Serializable
data class MinimumDurationValidator(
    override val type: EventValidatorType,
    @SerialName("days_count")
    val daysCount: Long,
    @SerialName("working_days_only")
    val workingDaysOnly: Boolean,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String,
) : ValidatorInner(), RangeValidatorInner
