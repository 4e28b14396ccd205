/*
 * Fetches the option list for one attribute of an event from the backend, and keeps a local
 * database copy of events. The network method builds a GET request carrying a bearer token, query
 * paging parameters and extra headers, then decodes either the success model or an error body.
 * Every outcome is wrapped in a ContentResponse rather than thrown. The database methods go
 * through getDao and log any exception instead of passing it on.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.events.models.EventCatalogAttributes
import ru.vk.doc.db.dto.EventDTO
import ru.vk.doc.db.entity.EventPersistenceModel
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

    override suspend fun getEventCatalogAttributes(
        eventId: String,
        attributeId: String,
        query: String,
        limit: Int,
        offset: Int
    ): ContentResponse<EventCatalogAttributes> {
        // For eventId "e1" and attributeId "a2" this gives "/event/e1/attribute/a2/options".
        val path = "/event/$eventId/attribute/$attributeId/options"
        // With query "red", limit 20 and offset 40, the request asks for matches of "red" starting
        // at item 40, at most 20 items.
        val requestParameters = parameters {
            set("query", query)
            set("limit", limit.toString())
            set("offset", offset.toString())
        }
        val requestHeaders = addXSideHeader()
        // Everything thrown inside this block becomes a failed Result, including the exceptions
        // thrown on purpose below, and the fold at the end handles it.
        val result = runCatching {
            val token = networkClient.token
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = path
                this.parameters.appendAll(requestParameters)
            }
            builder.method = HttpMethod.Get
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, networkClient.httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }
            // A non-success status is turned into one of two exceptions: a bare HttpException with
            // the status and trace-id header, or an APIErrorException built from the decoded error
            // body.
            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no usable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty or whitespace-only body cannot be decoded as APIErrorBody, so only the
                // status and trace id are reported.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
            // Unknown JSON keys are skipped here because of the Json configuration above.
            json.decodeFromString(EventCatalogAttributes.serializer(), response.bodyAsText())
        }
        // Callers always get a ContentResponse: either the decoded model, or whatever
        // networkClient.mapError makes of the thrown error.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

    /**
     * A database failure is only logged, so the caller cannot tell whether the write happened.
     */
    override suspend fun insertOrUpdateLocalEvent(eventDTO: EventDTO) {
        try {
            getDao().insertOrUpdateEvent(eventDTO)
        } catch (e: Exception) {
            dbLog("[DB] insertOrUpdateLocalEvent Exception: $e", e)
        }
    }

    /**
     * Null is returned both when the DAO returns null for this id and when the query throws.
     */
    override suspend fun selectLocalEvent(eventId: String): EventPersistenceModel? {
        try {
            val event = getDao().getEvent(eventId)
            dbLog("[DB] selectLocalEvent  $event")
            return event
        } catch (e: Exception) {
            dbLog("[DB] selectLocalEvent Exception: $e", e)
        }
        return null
    }

    /**
     * As with the other database methods, an exception is logged and not passed on.
     */
    override suspend fun deleteEvent(eventId: String) {
        try {
            getDao().deleteEvent(eventId)
        } catch (e: Exception) {
            dbLog("[DB] deleteEvent Exception: $e", e)
        }
    }

}
