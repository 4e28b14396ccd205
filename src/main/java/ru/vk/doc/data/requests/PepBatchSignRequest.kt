/*
 * Request body that sends a list of signing events together.
 */
package ru.vk.doc.data.requests

import kotlinx.serialization.Serializable

/**
 * Serializes to an object with a single events array.
 */
@Serializable
data class PepBatchSignRequest(
    val events: List<PepSignEvent>
)
