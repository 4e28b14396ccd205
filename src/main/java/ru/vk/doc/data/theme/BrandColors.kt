/*
 * Holds optional brand color strings from serialized theme data and exposes resolved primary,
 * secondary and tertiary hex values, recomputed on every read.
 */
package ru.vk.doc.data.theme

import kotlinx.serialization.Serializable
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.utils.mappers.AppThemeMappers.validateHexColor

/**
 * The getter-only properties have no backing field, so kotlinx.serialization encodes just the
 * three raw strings.
 */
@Serializable
data class BrandColors(
    val primary: String? = null,
    val secondary: String? = null,
    val tertiary: String? = null
) {
    // Missing or invalid colors fall back to the default theme's brand colors.
    val primaryColor: String
        get() = this.primary?.validateHexColor()
            ?: AppUITheme.DEFAULT_APP_THEME.colors.brand.primary.hexString

    val secondaryColor: String
        get() = this.secondary?.validateHexColor()
            ?: AppUITheme.DEFAULT_APP_THEME.colors.brand.secondary.hexString

    val tertiaryColor: String
        get() = this.tertiary?.validateHexColor()
            ?: AppUITheme.DEFAULT_APP_THEME.colors.brand.tertiary.hexString
}
