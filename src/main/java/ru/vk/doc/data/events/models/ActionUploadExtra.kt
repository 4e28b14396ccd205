/*
 * Serializable payload holding one document type name, read from the JSON key document_type_name.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionUploadExtra(
    @SerialName("document_type_name")
    val documentTypeName: String
)
