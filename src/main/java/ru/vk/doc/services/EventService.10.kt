/*
 * Sends an authenticated POST that marks one document of one event as read for the employee side,
 * and wraps the outcome in a ContentResponse. The request is built by hand from the shared
 * NetworkClient's current token and HTTP client, then executed once. Non-success statuses are
 * turned into HttpException or APIErrorException, and every exception raised inside runCatching is
 * passed to networkClient.mapError.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.headersOf
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class EventService(
    private val networkClient: NetworkClient
) : EventServiceInterface {

    override suspend fun markDocumentRead(eventId: String, documentId: String): ContentResponse<SuccessResponse> {
        val path = "/event/$eventId/document/$documentId/mark_read"
        val headers = headersOf("X-Side", "employee")
        val params = Parameters.Empty
        val result = runCatching {
            val method = HttpMethod.Post
            // The token is read on every call, so a token the client receives later applies to the
            // next request.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = path
                parameters.appendAll(params)
            }
            builder.method = method
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(headers)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets error bodies carry extra fields without failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty or whitespace-only body cannot be decoded, so only the status and trace
                // id are kept, with an empty string when the header is absent.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A body that does not parse as APIErrorBody throws here and is also handled by
                // mapError.
                val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            // The reply is read according to the expected result type
            val type: KClass<*> = SuccessResponse::class
            // Because type is fixed to SuccessResponse::class, the second branch is the one taken,
            // and it returns an empty SuccessResponse without reading the body.
            when (type) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString<SuccessResponse>(response.bodyAsText())
            }
        }
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }
}
