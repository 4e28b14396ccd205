/*
 * Serializable model holding a single non-null comment string, serialized under the name
 * "comment".
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Suppress("SERIALIZER_TYPE_INCOMPATIBLE")
// Указание причины отмены/возврата обязательно
data class ReturnRequest(

    @SerialName(value = "comment")
    val comment: String,
)
