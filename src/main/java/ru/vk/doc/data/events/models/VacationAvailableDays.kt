/*
 * Holds one vacation type's remaining day balance as decoded from JSON, mapping snake_case keys to
 * properties.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * availableDays is declared as Number and decoded through IntOrDoubleSerializer instead of the
 * default serializer.
 */
@Serializable
data class VacationAvailableDays(
    @SerialName("vacation_type")
    val vacationType: String,
    @SerialName("type_name")
    val typeName: String,
    @SerialName("available_days")
    @Serializable(with = IntOrDoubleSerializer::class)
    val availableDays: Number
)
