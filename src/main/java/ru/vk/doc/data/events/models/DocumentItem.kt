/*
 * A minimal serializable document record: an id plus the type name from the key
 * document_type_name.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentItem(

    val id: String,


    @SerialName(value = "document_type_name")
    val documentTypeName: String,
)
