/*
 * Serializable document record with two required fields; documentTypeName is read from the
 * document_type_name key.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentResponse(
    @SerialName("document_type_name")
    val documentTypeName: String,
    val id: String,
)
