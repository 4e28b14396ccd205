/*
 * Describes one employee decoded from JSON with kotlinx.serialization, including their event type
 * collections and vacation data.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.BaseEventTypeCollection
import ru.vk.doc.data.events.models.EventTypeCollectionSerializer

/**
 * Each eventTypes element is decoded by EventTypeCollectionSerializer instead of the default
 * serializer.
 */
@Serializable
data class Employee(
    val id: String,
    @SerialName("personnel_number") val personnelNumber: String,
    val name: String,
    @SerialName("event_types") val eventTypes: List<@Serializable(with = EventTypeCollectionSerializer::class) BaseEventTypeCollection>,
    val vacation: EmployeeVacation
)
