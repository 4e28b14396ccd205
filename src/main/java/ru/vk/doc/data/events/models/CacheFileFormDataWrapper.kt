/*
 * Wraps a CacheFileFormDataRequest with an attribute id and file path for serialization.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CacheFileFormDataWrapper(
    val attributeId: String,
    val filePath: String,
    val data: CacheFileFormDataRequest,
)
