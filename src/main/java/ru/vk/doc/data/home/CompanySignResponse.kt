/*
 * Maps the required document_id and node_id JSON keys to a document id and a node id.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompanySignResponse(
    @SerialName("document_id")
    val documentId: String,
    @SerialName("node_id")
    val nodeId: String
)
