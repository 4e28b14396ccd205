/*
 * A kotlinx.serialization model of one event list entry, decoding each attribute with
 * AttributeValueSerializer.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null for employee and deadline and false for doable and urgent; every
 * other key is required.
 */
@Serializable
data class EventListItem(
    val id: String,
    @SerialName("active_nodes") val activeNodes: List<ActiveNode>,
    @SerialName("event_type") val eventType: EventTypeItem,
    val employee: EventEmployee? = null,
    val company: CompanyItem,
    @SerialName("created_at") val createdAt: String,
    val documents: List<DocumentItem>,
    val permissions: Permissions,
    val attributes: List<@Serializable(with = AttributeValueSerializer::class) Attribute>,
    val deadline: String? = null,
    val doable: Boolean = false,
    val urgent: Boolean = false
)
