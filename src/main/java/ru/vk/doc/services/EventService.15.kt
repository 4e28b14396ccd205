/*
 * Sends event node actions as multipart form requests through the network client and returns its
 * parsed success response.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.NetworkClient

/**
 * Holds no state beyond the injected network client.
 */
class EventService(private val networkClient: NetworkClient): EventServiceInterface {

    // Signs documents with UNEP by posting the node action as a multipart form;
    // the optional confirmation code is sent as the "code" attribute.
    override suspend fun signDocumentsWithUnep(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        attributes: MutableMap<String, String>,
        code: String?,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        // Writes into the caller's map, so the code stays there after the call; a null code leaves
        // any existing "code" entry as it was.
        code?.let { attributes.set("code", it) }
        // For event "e1" and node "n2" the path is "/event/e1/n2/" followed by the action type's
        // value.
        return networkClient.sendFormWithAttributes<SuccessResponse>(
            "/event/$eventId/$nodeId/${actionType.value}",
            headers = addXSideHeader(),
            attributes = attributes,
            files = files
        )
    }
}
