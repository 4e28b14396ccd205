/*
 * Sends a document to an event's upload endpoint as a multipart form and turns the HTTP outcome
 * into a ContentResponse. The single method adds the document to the caller's files map and builds
 * text fields from the attributes. It then posts to the client's base URL with the extra side
 * headers and a bearer token taken from the network client, and reads either a success or an
 * error. Failures raised inside the request block are passed to the network client's error mapper
 * and returned in errorResponse instead of being thrown.
 */
package ru.vk.doc.services

import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.utils.extensions.extractDocumentInfoAttributes

/**
 * EventService
 *
 * @param networkClient
 */
class EventService(
    private val networkClient: NetworkClient,
) : EventServiceInterface {

    /**
     * Загрузка файла.
     *
     * @param eventId ID мероприятия.
     * @param nodeId ID узла.
     *
     * @param document файл.
     *
     * @param attributes Доп данные.
     *
     * @param files файлы формы, сюда же добавляется document.
     *
     * @return ContentResponse<SuccessResponse>.
     */
    override suspend fun uploadDocumentEvent(
        eventId: String,
        nodeId: String,
        document: FileAttributeDTO,
        attributes: Map<String, String>,
        files: MutableMap<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        val pathPlaceholder = "/event/$eventId/$nodeId/upload"
        // This changes the caller's map: an existing "document" entry is replaced, and the
        // document is then sent as a file part under that name along with the other files.
        files["document"] = document
        val formParams = extractDocumentInfoAttributes(attributes)
        val requestHeaders = addXSideHeader()
        val fileData = emptyList<FileAttributeDTO>()
        val token = networkClient.token
        val response = ContentResponse<SuccessResponse>()
        try {
            val httpResponse = networkClient.httpClient.post {
                url {
                    takeFrom(networkClient.baseUrl)
                    appendPathSegments(pathPlaceholder)
                    headers {
                        appendAll(requestHeaders)
                        append(HttpHeaders.Authorization, "Bearer $token")
                    }
                }
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            // Each attribute pair from the extracted map becomes a plain text form
                            // field with the same key.
                            formParams.forEach { (key, value) -> append(key, value) }
                            fileData.forEach { file ->
                                append("file", file.bytes, Headers.build {
                                    append(HttpHeaders.ContentType, file.mimeType)
                                    append(HttpHeaders.ContentDisposition, "filename=\"${file.fileName}\"")
                                })
                            }
                            // Each map entry becomes one file part named by its key, carrying the
                            // DTO's bytes, its MIME type and a Content-Disposition filename.
                            files.forEach { (key, file) ->
                                append(key, file.bytes, Headers.build {
                                    append(HttpHeaders.ContentType, file.mimeType)
                                    append(HttpHeaders.ContentDisposition, "filename=\"${file.fileName}\"")
                                })
                            }
                        }
                    )
                )
                onUpload { _, _ -> }
            }

            // ignoreUnknownKeys lets the error body decode even when the server sends fields that
            // APIErrorBody does not declare.
            val json = Json { ignoreUnknownKeys = true }
            if (httpResponse.status.isSuccess()) {
                // The body is read according to the expected response type
                val responseClass: KClass<*> = SuccessResponse::class
                // responseClass is fixed to SuccessResponse, so this when always takes the
                // SuccessResponse branch: content becomes a new default SuccessResponse and the
                // body is not read.
                response.content = when (responseClass) {
                    String::class -> httpResponse.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> httpResponse.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString<SuccessResponse?>(httpResponse.bodyAsText())
                }
                return response
            }

            // A status whose errorMap entry equals the entry for 500 raises HttpException with the
            // status and the trace header, or an empty string if the header is absent; for
            // example, 500 itself matches.
            if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // A blank body has no error JSON to decode, so only the status and trace id are
            // reported.
            if (httpResponse.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // Otherwise the body is decoded as APIErrorBody and wrapped, together with the trace
            // id, in an APIErrorException.
            val errorBody = json.decodeFromString<APIErrorBody>(httpResponse.bodyAsText())
            throw NetworkClient.APIErrorException(
                NetworkError(errorBody, httpResponse.headers["X-Mayday-Trace-Id"] ?: "")
            )
        } catch (e: Throwable) {
            // Every throw in the try ends here, including the three above, and mapError turns it
            // into errorResponse while content stays unset.
            response.errorResponse = networkClient.mapError(e)
            return response
        }
    }

}
