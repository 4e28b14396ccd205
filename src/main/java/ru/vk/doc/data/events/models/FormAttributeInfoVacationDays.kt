/*
 * Serializable attribute info: a type tag, an optional vacation_days count, and an import flag
 * that defaults to false.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormAttributeInfoVacationDays(
    val type: Type,

    @SerialName("vacation_days")
    val vacationDays: Int? = null,

    @SerialName("import_vacation_days")
    val importVacationDays: Boolean = false
) {
    @Serializable
    enum class Type(val value: String) {
        /**
         * Serialized as vacation_days via SerialName, not via the value property.
         */
        @SerialName("vacation_days")
        vacationDays("vacation_days")
    }
}
