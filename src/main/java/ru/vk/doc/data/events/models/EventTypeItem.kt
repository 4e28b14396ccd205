package ru.vk.doc.data.events.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Описание типа события
 *
 * @param id Идентификатор события
 * @param name Текст типа событий
 * @param customType Идентификатор типа события
 * @param type Тип коллекции события
 */
@Serializable
data class EventTypeItem(
    override val id: String,
    val name: String,
    @Required @SerialName("custom_type") val customType: String = "",
    override val type: EventCollectionType
) : BaseEventTypeCollection()
