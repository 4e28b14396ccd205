/*
 * Badge colors for a filter option, read from the lowercase JSON strings blue and velvet.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FilterSelectionBadgeColor {
    @SerialName("blue") BLUE,
    @SerialName("velvet") VELVET
}
