/*
 * Serializable record of an id, personnel number, display name and enabled flag, where the serial
 * key personnel_number fills personnelNumber.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventBatchEmployee(
    val id: String,
    @SerialName("personnel_number")
    val personnelNumber: String,
    val name: String,
    val enabled: Boolean,
)
