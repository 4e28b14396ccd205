package ru.vk.doc.data.tools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель ответа на отправку запроса на создание сообщения
 */
@Serializable
data class QrCodeNewMessageResponse(
    @SerialName("message_id")
    val messageId: String,
)
