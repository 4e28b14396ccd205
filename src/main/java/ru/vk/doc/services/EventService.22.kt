/*
 * Fetches the state of an event's batch document zip by requesting one endpoint through the
 * network client and returning its wrapped response unchanged.
 */
package ru.vk.doc.services

import io.ktor.http.parametersOf
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.events.models.GetEventBatchDocumentZipResponse
import ru.vk.doc.network.NetworkClient

internal class EventService(
    private val networkClient: NetworkClient
) : EventServiceInterface {

    override suspend fun getEventBatchZipState(
        eventId: String,
    ): ContentResponse<GetEventBatchDocumentZipResponse> {
        val response = networkClient
            .getData<GetEventBatchDocumentZipResponse>(
                parameters = parametersOf("download_id", eventId),
                extraHeaders = addXSideHeader(),
                url = "/event/batch/document/zip"
            )
        return response
    }
}
