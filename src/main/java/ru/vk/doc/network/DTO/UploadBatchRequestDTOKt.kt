/*
 * Converts upload display items into a batch upload request, keeping only the items that have a
 * file.
 */
@file:JvmName("UploadBatchRequestDTOKt")

package ru.vk.doc.network.DTO

import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction

fun List<UploadBatchEventAction.UploadBlockDisplayItem>.mapToUploadBatchRequestDTO(): UploadBatchRequestDTO {
    // A missing date or number form value becomes an empty string. The filter makes the non-null
    // assertion on file hold.
    return UploadBatchRequestDTO(
        this.filter { it.file != null }
            .map { item ->
            UploadBatchDocument(
                nodeId = item.nodeId,
                documentDate = item.documentInfoFormValues["attributes[document_date]"] ?: "",
                documentNumber = item.documentInfoFormValues["attributes[document_number]"] ?: "",
                document = item.file!!
            )
        }
    )
}
