/*
 * Builds and sends an authenticated PUT request that asks the server to generate a document
 * preview for one node of an event, optionally carrying form fields as a multipart body. A failed
 * status is turned into an exception chosen from the status and the body. Every exception, whether
 * thrown here or by the client, is caught and converted by the network client's mapError. The
 * caller therefore gets a ContentResponse rather than an exception from the request, holding
 * either the body as a channel or the mapped error.
 */
package ru.vk.doc.services

import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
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

class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

    // Requests a document preview for a node of an event and returns the body channel
    // or the mapped error inside a ContentResponse.
    override suspend fun generateDocumentPreview(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>?,
    ): ContentResponse<ByteReadChannel> {
        val path = "/event/$eventId/$nodeId/generate_document_preview"
        val method = HttpMethod.Put
        val requestHeaders = Headers.Empty
        val token = networkClient.token
        // Starts empty; the success path sets only content and the catch sets only errorResponse,
        // so one of the two stays null.
        val response = ContentResponse<ByteReadChannel>()
        try {
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = path
                builder.method = method
                builder.headers.appendAll(requestHeaders)
                // Authorization is added only when the client holds a token; with a null token the
                // request goes out without it.
                token?.let { builder.headers.append(HttpHeaders.Authorization, "Bearer $it") }
            }
            // A null map sends no body at all, while an empty map still sends a multipart body
            // with no parts.
            if (attributes != null) {
                builder.setBody(
                    MultiPartFormDataContent(
                        formData {
                            attributes.forEach { (key, value) -> append(key, value) }
                        }
                    )
                )
            }
            builder.onDownload { _, _ -> }
            val httpResponse = HttpStatement(builder, httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }

            // Errors are handled in order: statuses mapped like 500 are thrown without reading the
            // body, then blank bodies are thrown, and only then is the body parsed as an API
            // error.
            if (!httpResponse.status.isSuccess()) {
                // Server errors carry no usable body
                if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                if (httpResponse.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                // Unknown keys are ignored, but a body that is not valid APIErrorBody JSON throws
                // a serialization error, which the catch below maps like any other failure.
                val errorBody = json.decodeFromString<APIErrorBody>(httpResponse.bodyAsText())
                val traceId = httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }

            // The class tested is fixed, so the ByteReadChannel branch is the one taken and the
            // body is handed back unread as a channel.
            val content: ByteReadChannel? = when (ByteReadChannel::class) {
                String::class -> httpResponse.bodyAsText() as ByteReadChannel
                SuccessResponse::class -> SuccessResponse() as ByteReadChannel
                ByteReadChannel::class -> httpResponse.bodyAsChannel()
                else -> json.decodeFromString<ByteReadChannel?>(httpResponse.bodyAsText())
            }
            response.content = content
        } catch (e: Throwable) {
            // Both the exceptions thrown above and client failures land here; a missing trace-id
            // header has already become an empty string inside them.
            response.errorResponse = networkClient.mapError(e)
        }
        return response
    }
}
