/*
 * Serializable display item with one description string, defaulting to a fixed Russian message.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

/**
 * By default, kotlinx.serialization leaves out a description equal to its default when encoding.
 */
@Serializable
data class UnepDisabledSigningDisplayItem(
    val description: String = "Подписание УНЭП недоступно, потому что для вас не предусмотрен выпуск этого типа ЭЦП.\n\nОбратитесь в отдел кадров или к Администратору КЭДО вашей компании.",
)
