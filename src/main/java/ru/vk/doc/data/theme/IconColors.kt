/*
 * Stores optional icon color strings and exposes each as a resolved color, falling back to the
 * default app theme's matching icon color when the stored value is null or validateHexColor
 * returns null.
 */
package ru.vk.doc.data.theme

import kotlinx.serialization.Serializable
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.utils.mappers.AppThemeMappers.validateHexColor

/**
 * Every field defaults to null, so keys missing from serialized input decode to null and their
 * getters resolve to the theme defaults.
 */
@Serializable
data class IconColors(
    val primary: String? = null,
    val secondary: String? = null,
    val tertiary: String? = null,
    val quaternary: String? = null
) {

    /**
     * The getter reruns validation on every read and never caches the result.
     */
    val primaryColor: String
        get() = primary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.icon.primary.hexString

    val secondaryColor: String
        get() = secondary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.icon.secondary.hexString

    val tertiaryColor: String
        get() = tertiary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.icon.tertiary.hexString

    val quaternaryColor: String
        get() = quaternary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.icon.quaternary.hexString
}
