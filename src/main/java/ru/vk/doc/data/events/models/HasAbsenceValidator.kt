/*
 * Holds a validator, serialized to JSON with snake_case keys, that pairs two attribute ids with a
 * list of existing date ranges, each marked as an error or a warning with a message.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HasAbsenceValidator(
    override val type: EventValidatorType,
    @SerialName("from_attribute_id")
    override val fromAttributeId: String,
    @SerialName("to_attribute_id")
    override val toAttributeId: String,
    @SerialName("existing_dates")
    val existingDates: List<ExistingDate>
) : ValidatorInner(), RangeValidatorInner {

    @Serializable
    enum class Action {
        @SerialName("error")
        ERROR,
        @SerialName("warning")
        WARNING
    }

    /**
     * Dates stay raw strings; nothing here parses them or checks their order.
     */
    @Serializable
    data class ExistingDate(
        @SerialName("from_date")
        val fromDate: String,
        @SerialName("to_date")
        val toDate: String,
        val action: Action,
        val message: String
    )
}
