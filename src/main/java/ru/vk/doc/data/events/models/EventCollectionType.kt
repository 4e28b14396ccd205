/*
 * Lists the two collection kinds, each serialized as the same string its value property holds.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Тип коллекции события.
 */
@Serializable
enum class EventCollectionType(val value: String) {

    @SerialName("group")
    GROUP("group"),

    @SerialName("item")
    ITEM("item")
}
