/*
 * Serializable configuration holding an optional compatibility section and a parameter list.
 */
package ru.vk.doc.data

import kotlinx.serialization.Serializable

@Serializable
data class Config(
    val compatibility: CompatibilityConfig?,
    val parameters: List<GenericConfig>
)
