/*
 * Serializable limit and offset pair nested inside a policy list request as its pagination.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.Serializable

@Serializable
data class PolicyPaginationRequest(
    val limit: Int,
    val offset: Int,
)
