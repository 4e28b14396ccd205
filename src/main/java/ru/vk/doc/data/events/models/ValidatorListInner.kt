/*
 * Holds one validator rule from an event model, decoded by kotlinx.serialization using the
 * snake_case JSON keys named in @SerialName. Every field is nullable, so any key may carry JSON
 * null.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidatorListInner (

    @SerialName("type")
    val type: Type?,

    @SerialName("min_date")
    val minDate: String?,

    @SerialName("days_count")
    val daysCount: Long?,

    @SerialName("working_days_only")
    val workingDaysOnly: Boolean?,

    @SerialName("attribute_id")
    val attributeId: String?,

    @SerialName("max_date")
    val maxDate: String?,

    @SerialName("from_attribute_id")
    val fromAttributeId: String?,

    @SerialName("to_attribute_id")
    val toAttributeId: String?,

    @SerialName("existing_vacations")
    val existingVacations: List<String>?,

    @SerialName("existing_dates")
    val existingDates: List<DateRange>?,

    @SerialName("vacation_available_days")
    val vacationAvailableDays: Int?,

    @SerialName("divisible_by")
    val divisibleBy: Int?

) {

    /**
     * Only one constant is declared, so a non-null type always decodes to divisibleBy.
     */
    @Serializable
    enum class Type(val value: String) {

        @SerialName("divisible_by")
        divisibleBy("divisible_by");

    }

}
