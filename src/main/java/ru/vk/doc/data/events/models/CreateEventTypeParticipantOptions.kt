/*
 * Serializable wrapper holding one list of participant options, with no other fields.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateEventTypeParticipantOptions(
    val options: List<CreateEventTypeParticipantOption>
)
