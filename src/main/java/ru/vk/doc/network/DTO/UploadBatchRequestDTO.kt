/*
 * Wraps the documents that are sent together in one batch upload request.
 */
package ru.vk.doc.network.DTO

data class UploadBatchRequestDTO(
    val documents: List<UploadBatchDocument>
)
