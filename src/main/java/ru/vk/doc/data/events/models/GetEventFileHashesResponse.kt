/*
 * Serializable wrapper holding a single required list of EventFileHash entries for
 * kotlinx.serialization.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
internal data class GetEventFileHashesResponse(
    val hashes: List<EventFileHash>,
)
