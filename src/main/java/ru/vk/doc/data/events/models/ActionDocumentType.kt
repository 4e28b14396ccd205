/*
 * Serializable document type record; @SerialName maps the JSON keys node_id and info_required onto
 * camelCase properties.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionDocumentType(
    val name: String,
    @SerialName("node_id")
    val nodeId: String,
    val required: Boolean,
    @SerialName("info_required")
    val infoRequired: Boolean,
)
