package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

/**
 * Запрос компании на пакетное подписание.
 *
 * @property events список событий для подписания
 */
@Serializable
data class CompanyBatchSignRequest(
    val events: List<SignEvent>
)
