/*
 * Describes one selectable filter choice decoded with kotlinx.serialization, where the badge
 * fields are optional and read from snake_case keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilterSelectOption(
    val value: String,
    val label: String,
    val badge: String? = null,
    @SerialName("badge_title") val badgeTitle: String? = null,
    @SerialName("badge_color") val badgeColor: BadgeColor? = null,
) {
    /**
     * Constants decode by their names, since no SerialName overrides them.
     */
    @Serializable
    enum class BadgeColor(val value: String) {
        blue("blue"),
        velvet("velvet")
    }
}
