/*
 * Serializable event list request whose filters and pagination may each be null.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable
data class EventListRequest(
    val filters: FiltersRequest?,
    val pagination: PaginationRequest?,
)
