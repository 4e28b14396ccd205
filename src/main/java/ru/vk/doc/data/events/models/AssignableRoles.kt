package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

/**
 *
 * @param required Обязательные роли.
 * @param optional Дополнительные роли.
 */
@Serializable
data class AssignableRoles(
    val required: List<AssignableRole>,
    val optional: List<AssignableRole>,
)
