/*
 * Serializable error payload that pairs a numeric code with a message; both are required.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val code: Long,
    val message: String,
)
