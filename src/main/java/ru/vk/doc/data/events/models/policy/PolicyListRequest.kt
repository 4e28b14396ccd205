/*
 * Serializable request body pairing policy filters with limit and offset pagination for listing.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.Serializable

@Serializable
data class PolicyListRequest(
    val filters: PolicyFiltersRequest,
    val pagination: PolicyPaginationRequest,
)
