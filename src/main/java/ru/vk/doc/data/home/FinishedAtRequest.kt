/*
 * Serializable request body holding optional start and end strings; either may be null.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable
data class FinishedAtRequest(
    val end: String?,
    val start: String?
)
