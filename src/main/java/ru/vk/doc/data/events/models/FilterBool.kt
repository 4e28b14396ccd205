/*
 * Describes a boolean filter by key and display name, and its nested Type has a single value
 * serialized as bool.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilterBool(
    val key: String,
    val name: String,
    val type: Type,
) {
    @Serializable
    enum class Type(val value: String) {
        @SerialName("bool")
        bool("bool")
    }
}
