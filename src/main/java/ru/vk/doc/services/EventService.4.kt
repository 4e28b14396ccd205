/*
 * Fetches one event by id and returns either the decoded event or the mapped failure inside a
 * ContentResponse, rather than throwing.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.events.models.Event
import ru.vk.doc.network.NetworkClient

class EventService(
    private val networkClient: NetworkClient
): EventServiceInterface {

    /**
     * Метод получения тела конкретного события
     *
     * @param eventId уникальный идентификатор события
     * @return модель дата-класса [ContentResponse]
     */
    override suspend fun getDetailEvent(
        eventId: String
    ): ContentResponse<Event> {
        // A failed request, such as eventId "42" calling "/event/42", is captured here instead of
        // propagating.
        val responseBlock = runCatching {
            networkClient.getData<Event>("/event/$eventId", addXSideHeader())
        }

        val error = responseBlock.exceptionOrNull()

        // Success fills only result and failure fills only errorResult, built from the caught
        // throwable.
        return if (error == null) ContentResponse(result = responseBlock.getOrNull()) else
            ContentResponse(errorResult = networkClient.mapError(throwable = error))
    }
}
