/*
 * Holds a single hash string decoded from a serialized response.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class GetEventDocumentFileHashResponse(
  val hash: String
)
