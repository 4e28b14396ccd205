/*
 * Serializable pair of company id and name, nested inside a participant option.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateEventTypeParticipantCompany(
    val id: String,
    val name: String
)
