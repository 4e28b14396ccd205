/*
 * Sends a decline request for an event node as a multipart POST and wraps the outcome in a
 * ContentResponse. EventService builds the request from the node path, side headers and an
 * optional bearer token, then runs it through the shared NetworkClient's HTTP client. On a 2xx
 * status it fills content; on any other status it throws one of NetworkClient's exceptions. Every
 * exception, including the ones it throws itself, reaches a single catch that stores
 * networkClient.mapError's result as errorResponse, so callers get a response object instead of an
 * exception.
 */
package ru.vk.doc.services

import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

internal class EventService(
    private val networkClient: NetworkClient,
) : EventServiceInterface {

    // Posts the attributes as a multipart form; any failure is mapped into the returned response.
    override suspend fun declineEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>
    ): ContentResponse<SuccessResponse> {
        // The path is relative, and takeFrom merges it into the builder's URL; for example,
        // eventId e1 and nodeId n2 give /event/e1/n2/decline.
        val url = "/event/$eventId/$nodeId/decline"
        val sideHeader = addXSideHeader()
        val fileHeaders: Map<String, String> = mutableMapOf()
        // files is empty, so the form below carries only the attribute fields and fileHeaders is
        // never applied.
        val files: List<Pair<String, ByteArray>> = emptyList()
        val token = networkClient.token
        val contentResponse = ContentResponse<SuccessResponse>()

        try {
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(url)
                builder.headers {
                    appendAll(sideHeader)
                    // With a null token no Authorization header is sent.
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                }
            }
            val content = MultiPartFormDataContent(
                formData {
                    attributes.forEach { (key, value) -> append(key, value) }
                    files.forEach { (name, bytes) ->
                        append(name, bytes, Headers.build {
                            fileHeaders.forEach { (key, value) -> append(key, value) }
                        })
                    }
                }
            )
            builder.setBody(content)
            builder.onUpload { _, _ -> }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, httpClient).execute()

            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                val type: KClass<*> = SuccessResponse::class
                // type is always SuccessResponse::class, so only the second branch runs and a
                // success body is never read or parsed.
                val body: SuccessResponse? = if (type == String::class) {
                    response.bodyAsText() as SuccessResponse
                } else if (type == SuccessResponse::class) {
                    SuccessResponse()
                } else if (type == ByteReadChannel::class) {
                    response.bodyAsChannel() as SuccessResponse
                } else {
                    json.decodeFromString(SuccessResponse.serializer().nullable, response.bodyAsText())
                }
                contentResponse.content = body
                return contentResponse
            }

            // Statuses that map to the same error as 500 carry no readable error body
            if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // A blank body cannot be decoded as APIErrorBody, so it is reported by status and
            // trace id only; a missing trace-id header becomes an empty string.
            if (response.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
            throw NetworkClient.APIErrorException(
                NetworkError(errorBody, response.headers["X-Mayday-Trace-Id"] ?: "")
            )
        } catch (e: Throwable) {
            // This catches the exceptions thrown above as well as network and decoding failures;
            // content is left unset and only errorResponse is filled.
            contentResponse.errorResponse = networkClient.mapError(e)
        }
        return contentResponse
    }

}
