/*
 * Serializable rule that gives a single attribute a minimum date, together with a day count and a
 * flag for counting working days only.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MinDateValidator(
    override val type: EventValidatorType,
    @SerialName("min_date") val minDate: String,
    @SerialName("days_count") val daysCount: Int,
    @SerialName("working_days_only") val workingDaysOnly: Boolean,
    @SerialName("attribute_id") val attributeId: String,
) : ValidatorInner()
