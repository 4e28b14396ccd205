/*
 * Uploads a batch of documents for an event node as one multipart form, writing each document's
 * fields into the caller's attribute and file maps before the network client posts both together.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.DTO.UploadBatchRequestDTO
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.redux.events.helpers.convertToDTO

class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

    /**
     * The passed maps are changed in place, so any entries they already hold are sent as well; an
     * empty document list leaves them unchanged.
     */
    override suspend fun uploadBatchDocumentEvent(
        eventId: String,
        nodeId: String,
        requestDTO: UploadBatchRequestDTO,
        attributes: MutableMap<String, String>,
        files: MutableMap<String, FileAttributeDTO>
    ): ContentResponse<SuccessResponse> {
        val url = "/event/$eventId/$nodeId/upload_batch"

        // Each document becomes a set of indexed multipart fields
        requestDTO.documents.forEachIndexed { index, item ->
            attributes["documents[$index][document_number]"] = item.documentNumber
            attributes["documents[$index][document_date]"] = item.documentDate
            attributes["documents[$index][node_id]"] = item.nodeId
            // The file key uses the same index as the text fields, so the third document's file
            // goes under documents[2][document].
            files["documents[$index][document]"] = convertToDTO(item.document)
        }

        return networkClient.sendFormWithAttributes<SuccessResponse>(
            url = url,
            attributes = attributes,
            files = files,
            headers = addXSideHeader()
        )
    }

}
