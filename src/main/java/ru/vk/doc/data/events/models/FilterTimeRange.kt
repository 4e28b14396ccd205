/*
 * Serializable time-range filter model holding a key, display name, type tag and placeholder text.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class FilterTimeRange(
    val key: String,
    val name: String,
    val type: Type,
    val placeholder: String,
) {
    @Serializable
    enum class Type(val value: String) {
        /**
         * The only type constant; its value is the same string as its name.
         */
        timerange("timerange")
    }
}
