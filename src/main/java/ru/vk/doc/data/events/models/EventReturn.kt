/*
 * Carries one event return entry from JSON: created_at and comment are required, while absent
 * user, role, info or type become null.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventReturn(
    @SerialName("created_at")
    val createdAt: String,
    val user: UserShortInfo? = null,
    val comment: String,
    val role: String? = null,
    val info: String? = null,
    val type: EventReturnType? = null
)
