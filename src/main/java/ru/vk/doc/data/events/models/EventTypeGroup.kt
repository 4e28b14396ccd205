package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

/**
 * Описание группы событий
 *
 * @param id Идентификатор события
 * @param label Текст группы элементов
 * @param type Тип коллекции события
 * @param items Список типов событий
 */
@Serializable
internal data class EventTypeGroup(
    override val id: String,
    val label: String,
    override val type: EventCollectionType,
    val items: List<EventTypeItem>
) : BaseEventTypeCollection()
