/*
 * Serializable employee record decoded by kotlinx.serialization, with snake_case JSON keys mapped
 * onto camelCase properties.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventEmployeeResponse(
    val birthday: String,
    @SerialName("dismissed_at")
    val dismissedAt: String,
    @SerialName("first_name")
    val firstName: String,
    val id: String,
    @SerialName("middle_name")
    val middleName: String,
    @SerialName("personnel_number")
    val personnelNumber: String,
    @SerialName("second_name")
    val secondName: String
)
