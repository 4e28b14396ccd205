/*
 * Accepts an event for a node by posting string attributes and files as a form through the
 * injected network client and returning the server's parsed response.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.NetworkClient

class EventService(
    private val networkClient: NetworkClient,
) : EventServiceInterface {
    /**
     * eventId and nodeId are inserted into the path unencoded, so a slash in either changes the
     * endpoint.
     */
    override suspend fun acceptEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> =
        networkClient.sendFormWithAttributes<SuccessResponse>(
            "/event/$eventId/$nodeId/accept",
            addXSideHeader(),
            attributes,
            emptyList(),
            files,
        )
}
