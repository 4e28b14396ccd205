/*
 * Serializable wrapper holding the cancel reason entries under the "reasons" key.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CancelReasonListResponse(
    val reasons: List<CancelReasonItem>
)
