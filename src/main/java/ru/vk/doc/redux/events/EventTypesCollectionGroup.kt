package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.EventTypeItem

/**
 * Необходимая модель для группировки данных на экране "Создание события"
 */
data class EventTypesCollectionGroup(
    val id: String,
    val sectionHeader: String?,
    val items: List<EventTypeItem>
)
