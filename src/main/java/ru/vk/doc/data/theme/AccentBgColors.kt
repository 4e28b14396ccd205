/*
 * Holds an accent background palette as raw, nullable strings and exposes each of its eight slots
 * through a computed getter. Each getter passes the raw value through validateHexColor and
 * otherwise takes the same-named slot's hexString from AppUITheme.DEFAULT_APP_THEME. Nothing is
 * cached, so every read validates again.
 */
package ru.vk.doc.data.theme

import kotlinx.serialization.Serializable
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.utils.mappers.AppThemeMappers.validateHexColor

/**
 * Every field defaults to null, so input that omits any key still decodes. The getters have no
 * backing fields and are not serialized.
 */
@Serializable
data class AccentBgColors(
    val primary: String? = null,
    val secondary: String? = null,
    val tertiary: String? = null,

    val success: String? = null,
    val warning: String? = null,
    val error: String? = null,

    val review: String? = null,
    val additional: String? = null
) {
    // Each color falls back to the default theme when the value is missing or not a valid hex color.
    val primaryColor: String
        get() = primary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.bg.primary.hexString

    /**
     * When secondary is null, validation is skipped and the default theme's secondary hexString is
     * returned.
     */
    val secondaryColor: String
        get() = secondary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.bg.secondary.hexString

    val tertiaryColor: String
        get() = tertiary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.bg.tertiary.hexString

    val successColor: String
        get() = success?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.bg.success.hexString

    val warningColor: String
        get() = warning?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.bg.warning.hexString

    val errorColor: String
        get() = error?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.bg.error.hexString

    val reviewColor: String
        get() = review?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.bg.review.hexString

    /**
     * Each slot falls back only to its own counterpart in the default theme, never to another
     * slot.
     */
    val additionalColor: String
        get() = additional?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.bg.additional.hexString
}
