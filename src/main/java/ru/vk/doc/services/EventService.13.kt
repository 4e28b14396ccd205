/*
 * Sends authenticated HTTP requests for event nodes and turns each outcome into a ContentResponse
 * holding either a value or a mapped error. sendSignCode builds the event, node and action path
 * and hands it to the inline helper sendDataJson. That helper reads the client's token and HTTP
 * client, runs the request and chooses how to read the body from the requested type. Error
 * statuses and any thrown exception are raised inside runCatching and folded into an error through
 * networkClient.mapError.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

    /**
     * Sends a request to [urlPath] and decodes the response into [T],
     * mapping any failure to an error [ContentResponse].
     */
    private suspend inline fun <reified T> sendDataJson(
        data: Parameters,
        method: HttpMethod,
        urlPath: String,
        headers: Headers,
    ): ContentResponse<T> = runCatching {
        // The token is read at call time, so each request uses whatever token the client holds at
        // that moment.
        val token = networkClient.token
        val httpClient = networkClient.httpClient
        val builder = HttpRequestBuilder()
        builder.url {
            takeFrom(urlPath)
            parameters.appendAll(data)
        }
        builder.method = method
        builder.headers {
            append(HttpHeaders.Authorization, "Bearer $token")
            appendAll(headers)
        }
        // Failures while executing, such as connection errors, throw here and reach the onFailure
        // branch just like the HTTP exceptions below.
        val response = HttpStatement(builder, httpClient).execute()
        val json = Json { }

        if (response.status.isSuccess()) {
            // The reified type picks the result. String returns the raw text, SuccessResponse
            // ignores the body and returns a new instance, and ByteReadChannel returns the unread
            // stream. Any other type is decoded as JSON, so a shape mismatch becomes a
            // serialization failure that is mapped to an error.
            when (T::class) {
                String::class -> {
                    response.bodyAsText() as T
                }
                SuccessResponse::class -> {
                    SuccessResponse() as T
                }
                ByteReadChannel::class -> {
                    response.bodyAsChannel() as T
                }
                else -> {
                    json.decodeFromString(response.bodyAsText())
                }
            }
        } else {
            // Statuses mapped to the same error as 500 are reported without reading the body
            if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            val text = response.bodyAsText()
            // A blank error body holds no API error, so only the status and trace id are reported.
            // A missing trace-id header becomes an empty string.
            if (text.isBlank()) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            } else {
                // A non-blank body that is not valid APIErrorBody JSON throws a serialization
                // exception instead of APIErrorException, and still ends in onFailure.
                val apiError: APIErrorBody = json.decodeFromString(response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(
                        apiError,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                )
            }
        }
    }.fold(onSuccess = {
        ContentResponse(response = it)
    }, onFailure = {
        ContentResponse(error = networkClient.mapError(it))
    })

    /**
     * For an actionType whose value is, for example, "sign", the path is
     * /event/{eventId}/{nodeId}/sign/code. No parameters are sent, and because the result type is
     * SuccessResponse, the body of a successful response is never read.
     */
    override suspend fun sendSignCode(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type
    ): ContentResponse<SuccessResponse> =
        sendDataJson(
            data = Parameters.Empty,
            method = HttpMethod.Post,
            urlPath = "/event/$eventId/$nodeId/${actionType.value}/code",
            headers = addXSideHeader(),
        )
}
