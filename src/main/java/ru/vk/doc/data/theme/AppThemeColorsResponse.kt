/*
 * Decodes theme colors; the brand, icons and accent groups may each be absent, leaving them null.
 */
package ru.vk.doc.data.theme

import kotlinx.serialization.Serializable

@Serializable
data class AppThemeColorsResponse(
    val brand: BrandColors? = null,
    val icons: IconColors? = null,
    val accent: AccentColors? = null,
)
