/*
 * Serializable calendar entry that classifies a raw, unparsed date string as a workday, weekend or
 * holiday.
 */
package ru.vk.doc.data.workCalendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkCalendarDate(
    val date: String,
    val type: Type,
) {
    /**
     * Each constant's JSON name equals its value string.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("workday")
        workday("workday"),

        @SerialName("weekend")
        weekend("weekend"),

        @SerialName("holiday")
        holiday("holiday"),
    }
}
