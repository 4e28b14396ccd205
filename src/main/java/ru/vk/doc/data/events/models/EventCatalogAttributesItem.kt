/*
 * Deserializes one catalog attribute and judges whether its address is detailed enough.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventCatalogAttributesItem(

    val id: String,
    val value: String,
    @SerialName("fias_level")
    val fiasLevel: String? = null,

    ) {

    fun isAddressValid(): Boolean {
        // A null fias_level counts as 0 and fails, while a non-numeric one throws
        // NumberFormatException.
        return (fiasLevel?.toInt()?:0) > 7
    }
}
