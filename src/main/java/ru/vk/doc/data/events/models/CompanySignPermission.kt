/*
 * Serializable pair of a node ID and a document ID, using snake_case JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompanySignPermission(
    @SerialName("node_id")
    val nodeId: String,
    @SerialName("document_id")
    val documentId: String,
)
