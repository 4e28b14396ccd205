/*
 * Serializable response that pairs a list of event types with a list of signature groups.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateSimpleEventTypeOptionsResponse(
    @SerialName("event_types")
    val eventTypes: List<EventTypeItem>,
    @SerialName("signature_groups")
    val signatureGroups: List<GroupItem>,
)
