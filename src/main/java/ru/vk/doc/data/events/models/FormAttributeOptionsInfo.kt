/*
 * Declares the option fields of a form attribute: a type tag, whose only constant is vacationDays,
 * and a vacation-day count, each with a JSON key.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface FormAttributeOptionsInfo {
    @SerialName("type")
    val type: Type

    @SerialName("vacation_days")
    val vacationDays: Int

    @Serializable
    enum class Type(val value: String) {
        @SerialName("vacation_days")
        vacationDays("vacation_days")
    }
}
