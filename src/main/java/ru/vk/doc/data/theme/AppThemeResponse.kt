/*
 * Deserializable theme payload whose colors and radius sections may each be absent, defaulting to
 * null.
 */
package ru.vk.doc.data.theme

import kotlinx.serialization.Serializable

@Serializable
class AppThemeResponse(
    val colors: AppThemeColorsResponse? = null,
    val radius: AppThemeRadiusResponse? = null
)
