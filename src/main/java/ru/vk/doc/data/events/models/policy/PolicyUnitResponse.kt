/*
 * Decoded id and name pair; both strings must be present and non-null.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.Serializable

@Serializable
data class PolicyUnitResponse(
    val id: String,
    val name: String
)
