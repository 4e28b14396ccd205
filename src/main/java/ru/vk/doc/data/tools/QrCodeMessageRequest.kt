package ru.vk.doc.data.tools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель запроса на создание сообщения с данными QR-кода
 */
@Serializable
data class QrCodeMessageRequest(
    @SerialName("cache_file_id")
    val cacheFileId: String,
    @SerialName("event_id")
    val eventId: String,
    @SerialName("node_id")
    val nodeId: String,
    @SerialName("attribute_id")
    val attributeId: String,
)
