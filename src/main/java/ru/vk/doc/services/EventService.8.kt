/*
 * Posts a document-generation request for an event node as multipart form data and reports upload
 * progress as a fraction between 0 and 1. Non-null attributes become text parts, and each file
 * becomes an octet-stream part. Every failure inside runCatching lands in getOrElse and is turned
 * into errorResponse by networkClient.mapError instead of propagating. This covers transport
 * errors, decoding errors and the exceptions thrown deliberately for non-success statuses. The
 * service holds no state; the HTTP client and token come from the shared NetworkClient.
 */
package ru.vk.doc.services

import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.utils.extensions.extractDocumentInfoAttributes

class EventService(
    private val networkClient: NetworkClient
) : EventServiceInterface {
    // Sends the attributes and files as a multipart upload and maps the reply,
    // or any failure, into a ContentResponse.
    override suspend fun generateDocumentEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String?>,
        files: Map<String, FileAttributeDTO>,
        progressBlock: (Float) -> Unit
    ): ContentResponse<SuccessResponse> {
        // Both paths return this same object, with content set on success or errorResponse set on
        // failure.
        val response = ContentResponse<SuccessResponse>()
        return runCatching {
            // appendPathSegments below treats the slashes in this string as separators between
            // segments, so the ids fill two separate path segments.
            val urlPath = "/event/${eventId}/${nodeId}/generate_document_from_template"
            val formAttributes = attributes.extractDocumentInfoAttributes()
            val headers = addXSideHeader()
            // The token is read once and sent as the Authorization value exactly as stored, with
            // no scheme prefix added here.
            val token = networkClient.token
            val httpResponse: HttpResponse =
                networkClient.httpClient.post {
                    url {
                        appendPathSegments(urlPath)
                    }
                    // Headers from addXSideHeader are appended first, and Authorization is added
                    // after them.
                    this.headers.appendAll(headers)
                    header(HttpHeaders.Authorization, token)
                    val formData2 = formData {
                        formAttributes.forEach { (key, value) ->
                            if (value != null) {
                                append(key, value)
                            }
                        }
                        // The map key becomes the form field name, and the DTO's fileName goes
                        // into the part's Content-Disposition.
                        files.forEach { (key, value) ->
                            append(
                                key = key,
                                value = value.bytes,
                                headers = Headers.build {
                                    append(HttpHeaders.ContentType, "application/octet-stream")
                                    append(HttpHeaders.ContentDisposition, "filename=${value.fileName}")
                                }
                            )
                        }
                    }
                    setBody(MultiPartFormDataContent(formData2))
                    onUpload { bytesSentTotal, contentLength ->
                        if (contentLength != null && contentLength > 0) {
                            progressBlock((bytesSentTotal.toFloat() / contentLength.toFloat()))
                        }
                    }
                }

            // ignoreUnknownKeys lets response bodies carrying extra fields still decode.
            val json = Json { ignoreUnknownKeys = true }
            if (httpResponse.status.isSuccess()) {
                // kClass is always SuccessResponse::class, so the when always takes the
                // SuccessResponse branch and the success body is never read.
                val kClass: KClass<*> = SuccessResponse::class
                val content: SuccessResponse? = when (kClass) {
                    String::class -> httpResponse.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> httpResponse.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString(
                        SuccessResponse.serializer().nullable,
                        httpResponse.bodyAsText()
                    )
                }
                response.content = content
                response
            } else {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body has nothing to decode into APIErrorBody, so only the status and
                // trace id are carried.
                if (httpResponse.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // If this body is not valid APIErrorBody JSON, decoding throws, and that exception
                // is also routed to mapError.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), httpResponse.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(errorBody, httpResponse.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }
        }.getOrElse {
            // The Throwable caught by runCatching is whatever was thrown above, so mapError alone
            // decides the shape of errorResponse.
            response.errorResponse = networkClient.mapError(it)
            response
        }
    }
}
