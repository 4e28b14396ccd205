/*
 * Serializable accent colors; a missing text or bg key decodes as null.
 */
package ru.vk.doc.data.theme

import kotlinx.serialization.Serializable

@Serializable
data class AccentColors(
    val text: AccentTextColors? = null,
    val bg: AccentBgColors? = null,
)
