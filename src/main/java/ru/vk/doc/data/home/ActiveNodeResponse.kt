/*
 * Decoded active node holding a nested ActionResponse; no field has a default, so input must
 * supply all three.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveNodeResponse(
    val action: ActionResponse,
    @SerialName("document_type_names")
    val documentTypeNames: List<String>,
    val responsible: String
)
