/*
 * Serializable wrapper whose employees field carries the list of EventBatchEmployee records.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class EventBatchEmployeesResponse(
    val employees: List<EventBatchEmployee>,
)
