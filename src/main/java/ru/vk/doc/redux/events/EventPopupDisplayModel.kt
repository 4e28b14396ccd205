package ru.vk.doc.redux.events

import kotlinx.serialization.Serializable

/**
 * Модель отображения Popup
 */
@Serializable
data class EventPopupDisplayModel(
    val title: String,
    val documentList: List<String>? = null,
    val description: String? = null,
    val buttonTitle: String? = null,
    val additionalMessage: String? = null
)
