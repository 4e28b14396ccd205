/*
 * Serializable date-limit validator: the JSON keys max_date, days_count, working_days_only and
 * attribute_id map onto one ValidatorInner subtype.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * maxDate stays a raw String, because nothing here parses it as a date.
 */
@Serializable
internal data class MaxDateValidator(
    override val type: EventValidatorType,
    @SerialName("max_date") val maxDate: String,
    @SerialName("days_count") val daysCount: Int,
    @SerialName("working_days_only") val workingDaysOnly: Boolean,
    @SerialName("attribute_id") val attributeId: String,
) : ValidatorInner()
