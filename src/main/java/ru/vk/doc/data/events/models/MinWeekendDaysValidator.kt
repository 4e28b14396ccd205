/*
 * Holds a validator rule decoded from JSON, made of two day counts and the attribute ids that
 * bound a range.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so decoding fails when any of the listed keys is absent.
 */
@Serializable
data class MinWeekendDaysValidator(
    override val type: EventValidatorType,
    @SerialName("working_days")
    val workingDays: Long,
    @SerialName("min_weekend_days")
    val minWeekendDays: Long,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String,
) : ValidatorInner(), RangeValidatorInner
