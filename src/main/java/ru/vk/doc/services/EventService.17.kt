/*
 * Sends a PEP signing action for an event node as a multipart POST through the shared
 * NetworkClient, reusing its HTTP client, bearer token and error mapper. Attributes become text
 * form fields, and each file becomes a part whose Content-Disposition carries its filename. A
 * success status yields a SuccessResponse. Every other status or thrown error becomes an exception
 * inside the try, which is caught and stored as the response's errorResponse, so callers never
 * receive an exception.
 */
package ru.vk.doc.services

import io.ktor.client.plugins.onUpload
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

private const val EVENT_URL = "/event"

class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

    // Posts the PEP signature form for the node and maps the reply, or any failure,
    // onto a ContentResponse.
    override suspend fun signDocumentWithPep(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>
    ): ContentResponse<SuccessResponse>
    {
        // For event "e1" and node "n2" the path is "/event/e1/n2/" followed by the pepSign action
        // value.
        val url = "$EVENT_URL/$eventId/$nodeId/${NodeAction.Type.pepSign.value}"
        val headers = addXSideHeader()
        val fileParts = emptyList<FormPart<Any>>()
        // The token is read once before the request, and when it is null no Authorization header
        // is sent.
        val token = networkClient.token
        val response = ContentResponse<SuccessResponse>()

        try {
            val httpResponse = networkClient.httpClient.post {
                url {
                    encodedPath = url
                    token?.let { bearerAuth(it) }
                    // this@post points at the request builder's headers, because inside url {} the
                    // receiver is the URL builder.
                    this@post.headers.appendAll(headers)
                }
                setBody(MultiPartFormDataContent(formData {
                    attributes.forEach { (key, value) -> append(key, value) }
                    fileParts.forEach { append(it) }
                    // Each map key names its form part, and the file's name goes into the part's
                    // Content-Disposition header.
                    files.forEach { (key, file) ->
                        append(key, file.content, Headers.build {
                            append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                        })
                    }
                }))
                onUpload { _, _ -> }
            }

            val json = Json { ignoreUnknownKeys = true }

            // Since bodyClass is fixed to SuccessResponse, the when always takes its second
            // branch, so a successful reply returns a fresh SuccessResponse without reading the
            // body.
            if (httpResponse.status.isSuccess()) {
                val bodyClass: KClass<*> = SuccessResponse::class
                response.content = when (bodyClass) {
                    String::class -> httpResponse.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> httpResponse.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString(SuccessResponse.serializer().nullable, httpResponse.bodyAsText())
                }
                return response
            }

            // Statuses mapped to the same error as 500 carry no API error body
            if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }

            // A blank body has nothing to decode into APIErrorBody, so only the status and the
            // trace id (empty when the header is absent) are reported.
            if (httpResponse.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }

            // If this decode fails, it throws too and ends in the catch below as a mapped error.
            val errorBody = json.decodeFromString(APIErrorBody.serializer(), httpResponse.bodyAsText())
            val traceId = httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
            throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
        } catch (e: Throwable) {
            // All failures land here, including the exceptions thrown above; content stays unset
            // and errorResponse holds the mapped error.
            response.errorResponse = networkClient.mapError(e)
        }
        // This is reached only on failure, because success returns earlier.
        return response
    }

}
