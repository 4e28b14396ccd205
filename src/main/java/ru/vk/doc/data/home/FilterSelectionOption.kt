/*
 * Describes one filter option to choose from, where JSON must supply only value and label.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilterSelectionOption(
    val value: String,
    val label: String,
    val badge: String? = null,
    @SerialName("badge_title") val badgeTitle: String? = null,
    @SerialName("badge_color") val badgeColor: FilterSelectionBadgeColor? = null,
    val description: String? = null,
    val count: Int? = null
)
