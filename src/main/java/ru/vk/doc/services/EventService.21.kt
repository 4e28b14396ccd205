/*
 * Posts a list of event ids to the batch document zip endpoint through the shared NetworkClient
 * and turns the reply into a ContentResponse. The request is built with the client's base URL,
 * bearer token and extra headers, then executed with the client's HTTP client. A success status
 * body is decoded into the zip response, and every other status becomes an exception. Any error
 * thrown along the way is caught by runCatching and passed through the client's mapError, so
 * callers always receive a ContentResponse rather than an exception.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CreateEventBatchDocumentZipRequest
import ru.vk.doc.data.events.models.CreateEventBatchDocumentZipResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class EventService(
    private val networkClient: NetworkClient,
) : EventServiceInterface {

    // Sends the batch zip request, reads the reply by status and body type,
    // and wraps the outcome in a ContentResponse.
    override suspend fun createEventsBatchZip(
        eventsId: List<String>
    ): ContentResponse<CreateEventBatchDocumentZipResponse> {
        val request = CreateEventBatchDocumentZipRequest(eventsId)
        val xSideHeaders = addXSideHeader()
        // Empty parameters, so appendAll adds no query string to the endpoint URL.
        val params = Parameters.Empty

        return runCatching {
            // Token and HTTP client are read when the request runs, so each call uses whatever the
            // NetworkClient holds at that moment.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(networkClient.baseUrl + "/event/batch/document/zip")
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(request)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(xSideHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()

            // Unknown keys are ignored and lenient parsing is on, so extra or loosely formatted
            // fields in a reply do not fail decoding.
            val json = Json {
                prettyPrint = false
                isLenient = true
                ignoreUnknownKeys = true
            }

            if (response.status.isSuccess()) {
                // The body is read according to the expected reply type
                val responseClass: KClass<*> = CreateEventBatchDocumentZipResponse::class
                // Because responseClass is fixed to the zip response type, the else branch is the
                // one taken, and the body text is decoded as JSON.
                when (responseClass) {
                    String::class ->
                        response.bodyAsText() as CreateEventBatchDocumentZipResponse
                    SuccessResponse::class ->
                        SuccessResponse() as CreateEventBatchDocumentZipResponse
                    ByteReadChannel::class ->
                        response.bodyAsChannel() as CreateEventBatchDocumentZipResponse
                    else ->
                        json.decodeFromString<CreateEventBatchDocumentZipResponse>(response.bodyAsText())
                }
            } else {
                val status = response.status.value
                // A status whose errorMap entry equals the entry for 500 is raised as an
                // HttpException without reading the body, carrying the trace id header or an empty
                // string when it is absent.
                if (NetworkConstants.errorMap[status] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        status,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body has nothing to decode, so only the status and trace id are
                // raised.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        status,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // Otherwise the body is decoded as the API error structure. If that decoding
                // fails, its exception also reaches onFailure.
                val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(
                        errorBody,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                )
            }
        }.fold(
            onSuccess = { responseData -> ContentResponse(responseData) },
            onFailure = { error -> ContentResponse(networkClient.mapError(error)) }
        )
    }
}
