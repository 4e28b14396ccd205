/*
 * Holds the details of a cancellation, decoded from JSON by kotlinx.serialization, where
 * snake_case keys map onto camelCase properties and the reason arrives as one of a fixed set of
 * strings.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only documentTypeName and comment have null defaults and may be absent; a missing required key
 * makes decoding fail.
 */
@Serializable
data class CanceledDetails(
    @SerialName("canceled_at")
    val canceledAt: String,
    val reason: String,
    @SerialName("reason_type")
    val reasonType: ReasonType,
    @SerialName("node_name")
    val nodeName: String,
    val responsible: String,
    @SerialName("can_restore")
    val canRestore: Boolean,
    @SerialName("document_type_name")
    val documentTypeName: String? = null,
    val comment: String? = null
) {
    @Serializable
    enum class ReasonType(val value: String) {
        @SerialName("node_deadline")
        nodeDeadline("node_deadline"), // дэдлайн шага
        @SerialName("event_deadline")
        eventDeadline("event_deadline"), // общий дэдлайн
        @SerialName("manual")
        manual("manual"), // ручная отмена
        @SerialName("dismiss")
        dismiss("dismiss"), // увольнение
        @SerialName("workflow_change")
        workflowChange("workflow_change"), // смена процесса
    }
}
