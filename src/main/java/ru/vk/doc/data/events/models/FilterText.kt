/*
 * Describes a free-text filter field decoded with kotlinx.serialization. Every property is
 * required, so decoding fails when a key is missing.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class FilterText(
    val key: String,
    val name: String,
    val type: Type,
    val placeholder: String,
) {
    @Serializable
    enum class Type(val value: String) {
        text("text")
    }
}
