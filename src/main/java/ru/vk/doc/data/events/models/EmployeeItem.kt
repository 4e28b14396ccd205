/*
 * Serializable employee record; the JSON key personnel_number fills personnelNumber, and all three
 * fields are required.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmployeeItem(
    val id: String,
    @SerialName("personnel_number") val personnelNumber: String,
    val name: String,
)
