/*
 * Uploads a cached file for one event attribute as a multipart POST and returns the outcome in a
 * ContentResponse instead of throwing. The URL combines the protocol and path prefix from the
 * shared client config with the host of the injected client, the form body is built from the DTO,
 * and the headers carry the client token and the side header value. A successful status fills
 * content; every failure ends up in errorResponse through the client's error mapping.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CacheFileResponse
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

/**
 * Keeps no state of its own; all connection details come from the given NetworkClient and the
 * shared config.
 */
class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

    override suspend fun cacheFile(
        eventId: String,
        attributeId: String,
        dto: FileAttributeDTO
    ): ContentResponse<CacheFileResponse> {
        val path = "/event/$eventId/attribute/$attributeId/cache_file"
        val sideHeaders = addXSideHeader()
        val token = networkClient.token
        val urlBuilder = URLBuilder(
            protocol = NetworkClient.shared.config.URLProtocol,
            host = networkClient.host
        )
        // With pathPrefix "/api", eventId "e1" and attributeId "a2", the path becomes
        // "/api/event/e1/attribute/a2/cache_file".
        urlBuilder.encodedPath = NetworkClient.shared.config.pathPrefix + path
        val contentResponse = ContentResponse<CacheFileResponse>()
        try {
            val httpClient = networkClient.httpClient
            val urlString = urlBuilder.buildString()
            val formParts = formData {
                sendCachedFileFormBlock(dto)
            }
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Post
            requestBuilder.setBody(MultiPartFormDataContent(formParts))
            requestBuilder.url(urlString)
            requestBuilder.headers {
                sendCachedFileHeaders(
                    key = token,
                    orgByPrefer = sideHeaders
                )
            }
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // Unknown keys are ignored, so extra fields in a server reply do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                val contentClass: KClass<*> = CacheFileResponse::class
                // Plain text, bare success and raw channel bodies are passed through without JSON decoding
                val content: CacheFileResponse? = when (contentClass) {
                    String::class -> response.bodyAsText() as CacheFileResponse
                    SuccessResponse::class -> SuccessResponse() as CacheFileResponse
                    ByteReadChannel::class -> response.bodyAsChannel() as CacheFileResponse
                    else -> json.decodeFromString<CacheFileResponse?>(response.bodyAsText())
                }
                contentResponse.content = content
                return contentResponse
            }
            // Statuses whose errorMap entry equals the entry for 500 become an HttpException that
            // carries the trace id header, without reading the body.
            if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // A blank body has no APIErrorBody to decode, so only the status and the trace id are
            // reported.
            if (response.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
            val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
            throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
        } catch (e: Throwable) {
            contentResponse.errorResponse = networkClient.mapError(e)
        }
        return contentResponse
    }
}
