package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

// Базовое представление роли пользователя
@Serializable
@Suppress("SERIALIZER_TYPE_INCOMPATIBLE")
data class RoleItem(

    val id: String,
    val name: String,
)
