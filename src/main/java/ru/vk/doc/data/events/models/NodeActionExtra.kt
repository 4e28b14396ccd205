/*
 * Serializable extra data for a node action; missing JSON keys decode to an empty name and an
 * empty list.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NodeActionExtra(
    @SerialName("document_type_name") val documentTypeName: String = "",
    @SerialName("document_types") val documentTypes: List<ActionDocumentType> = listOf(),
)
