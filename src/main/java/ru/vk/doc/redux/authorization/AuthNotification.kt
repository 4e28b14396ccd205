package ru.vk.doc.redux.authorization

/**
 * Модель уведомления
 * авторизации.
 *
 * @param title Заголовок
 * уведомления.
 * @param description Описание
 * уведомления.
 */
data class AuthNotification(val title: String, val description: String)
