/*
 * Sends an authenticated JSON POST that cancels one event and returns the outcome as a
 * ContentResponse rather than throwing. The request takes its base URL, bearer token and HTTP
 * client from the shared NetworkClient, and extra headers from addXSideHeader. Any non-2xx status
 * is raised inside runCatching as an HttpException or APIErrorException. Every failure then goes
 * through the client's mapError, so callers only inspect data or error.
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
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

    override suspend fun cancelEvent(
        eventId: String,
        values: CancelEventRequest
    ): ContentResponse<SuccessResponse> {
        val client = networkClient
        val path = "/event/$eventId/cancel"
        val extraHeaders = addXSideHeader()
        val params = Parameters.Empty
        // Building, sending and decoding all run inside runCatching, so no exception escapes
        // cancelEvent.
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(client.baseUrl + path)
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(values)
            }
            builder.method = method
            builder.headers {
                appendAll(extraHeaders)
                append(HttpHeaders.Authorization, "Bearer $token")
            }
            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys are ignored, so extra fields in a response body do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like 500 carry no parsable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body cannot be decoded as APIErrorBody, so it is reported as an
                // HttpException instead; a missing trace header becomes an empty string.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val body = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
            // kClass is always SuccessResponse, so the when always takes its second branch and
            // returns a fresh SuccessResponse without reading the body.
            val kClass: KClass<*> = SuccessResponse::class
            when (kClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString<SuccessResponse>(response.bodyAsText())
            }
        }
        val error = result.exceptionOrNull()
        return if (error == null) {
            ContentResponse(data = result.getOrThrow())
        } else {
            // mapError turns any caught throwable, including the exceptions thrown above, into the
            // response's error field.
            ContentResponse(error = client.mapError(error))
        }
    }
}
