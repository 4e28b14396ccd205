/*
 * Serializable response body wrapping the list of policies returned by a listing request.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.Serializable

@Serializable
data class PolicyListResponse(
    val policies: List<PolicyResponse>,
)
