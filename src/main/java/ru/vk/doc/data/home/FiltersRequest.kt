/*
 * Serializable request body of filter values. Its snake_case JSON keys come from the SerialName
 * annotations, and finishedAt nests a FinishedAtRequest object.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so every key must be present when decoding and is always
 * written when encoding.
 */
@Serializable
data class FiltersRequest(
    val actor: String,
    @SerialName("cancel_reason_type")
    val cancelReasonType: List<String>,
    val company: List<String>,
    @SerialName("employee_id")
    val employeeId: String,
    @SerialName("event_batch_id")
    val eventBatchId: String,
    @SerialName("event_type_group")
    val eventTypeGroup: String,
    @SerialName("finished_at")
    val finishedAt: FinishedAtRequest,
    @SerialName("personnel_number")
    val personnelNumber: String,
    val status: List<String>
)
