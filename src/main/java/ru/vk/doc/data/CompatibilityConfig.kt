/*
 * Serializable config holding a least compatible version and an activeFrom integer.
 */
package ru.vk.doc.data

import kotlinx.serialization.Serializable

@Serializable
data class CompatibilityConfig(
    val leastCompatibleVersion: String,
    val activeFrom: Int
)
