package ru.vk.doc.services

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService(
    private val networkClient: NetworkClient
) : EventServiceInterface {

    override suspend fun declineSignEvent(eventId: String, nodeId: String, attributes: MutableMap<String, String>, files: Map<String, FileAttributeDTO>?, comment: String): ContentResponse<SuccessResponse> {
        val path = "/event/$eventId/$nodeId/decline_sign"
        attributes["comment"] = comment
        val xSideHeaders = addXSideHeader()
        val token = networkClient.token
        val response = ContentResponse<SuccessResponse>()
        try {
            val result: HttpResponse = networkClient.httpClient.post {
                url {
                    takeFrom(networkClient.baseUrl + path)
                }
                if (token != null)
                    headers {
                        append(HttpHeaders.Authorization, "Bearer $token")
                        appendAll(xSideHeaders)
                    }
                setBody(MultiPartFormDataContent(formData {
                    attributes.forEach { (key, value) ->
                        append(key, value)
                    }
                    files?.forEach { (key, file) ->
                        append(key, file.bytes, Headers.build {
                            append(HttpHeaders.ContentType, file.contentType)
                            append(HttpHeaders.ContentDisposition, "filename=\"${file.fileName}\"")
                        })
                    }
                }))
            }
            val json = Json { ignoreUnknownKeys = true }
            // A successful status is answered with an empty SuccessResponse
            if (result.status.isSuccess())
                response.content = SuccessResponse()
            else if (NetworkConstants.errorMap[result.status.value] == NetworkConstants.errorMap[HttpStatusCode.InternalServerError.value])
                throw NetworkClient.HttpException(
                    result.status.value,
                    result.headers["X-Mayday-Trace-Id"] ?: "")
            else {
                val bodyAsText = result.bodyAsText()
                if (bodyAsText.isBlank())
                    throw NetworkClient.HttpException(
                        result.status.value,
                        result.headers["X-Mayday-Trace-Id"] ?: "")
                else
                    throw NetworkClient.APIErrorException(
                        NetworkError(json.decodeFromString(APIErrorBody.serializer(), bodyAsText),
                            result.headers["X-Mayday-Trace-Id"] ?: ""))
            }
        } catch (t: Throwable) {
            response.errorResponse = networkClient.mapError(t)
        }
        return response
    }
}
