/*
 * Holds optional accent text color overrides for the app theme, decoded with
 * kotlinx.serialization. Each getter passes its field through validateHexColor and falls back to
 * the matching accent text color of AppUITheme.DEFAULT_APP_THEME, so callers always get a hex
 * string.
 */
package ru.vk.doc.data.theme

import kotlinx.serialization.Serializable
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.utils.mappers.AppThemeMappers.validateHexColor

/**
 * Every field defaults to null, so a payload that omits a key still decodes, and that color falls
 * back to the default theme.
 */
@Serializable
data class AccentTextColors(
    val primary: String? = null,
    val secondary: String? = null,
    val tertiary: String? = null,
    val success: String? = null,
    val warning: String? = null,
    val error: String? = null,
    val review: String? = null,
    val additional: String? = null
) {
    /**
     * The default is used when the field is null or validateHexColor yields null. For example,
     * primary = null returns DEFAULT_APP_THEME's accent text primary hexString.
     */
    fun getPrimaryColor(): String = primary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.text.primary.hexString
    fun getSecondaryColor(): String = secondary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.text.secondary.hexString
    fun getTertiaryColor(): String = tertiary?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.text.tertiary.hexString
    fun getSuccessColor(): String = success?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.text.success.hexString
    fun getWarningColor(): String = warning?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.text.warning.hexString
    fun getErrorColor(): String = error?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.text.error.hexString
    fun getReviewColor(): String = review?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.text.review.hexString
    fun getAdditionalColor(): String = additional?.validateHexColor() ?: AppUITheme.DEFAULT_APP_THEME.colors.accent.text.additional.hexString
}
