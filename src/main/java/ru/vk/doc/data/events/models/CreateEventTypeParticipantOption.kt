/*
 * Serializable participant option that maps snake_case JSON keys, with only group_id and name
 * required.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventTypeParticipantOption(
    val company: CreateEventTypeParticipantCompany? = null,
    @SerialName("group_id")
    val groupId: String,
    val name: String,
    @SerialName("personnel_number")
    val personnelNumber: String? = null,
    val position: String? = null
)
