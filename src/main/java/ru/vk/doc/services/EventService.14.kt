/*
 * Sends a POST that signs an event node's documents by action type without an SMS step, and wraps
 * the outcome in a ContentResponse. The request carries the bearer token when NetworkClient has
 * one, plus the headers from addXSideHeader(). A non-success status becomes an HttpException or an
 * APIErrorException, depending on the status and body. Every failure, whether thrown here or by
 * the client, is passed to networkClient.mapError, so callers get either content or an error value
 * rather than an exception.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class EventService(
    private val networkClient: NetworkClient
) : EventServiceInterface {

    override suspend fun signDocumentsWithUnepNoSMS(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type
    ): ContentResponse<SuccessResponse> {
        // For eventId "e1" and nodeId "n2", the path is /event/e1/n2/ followed by the action value
        // and /code.
        val url = "/event/$eventId/$nodeId/${actionType.value}/code"
        val headers = addXSideHeader()
        val params = Parameters.Empty
        val result = runCatching {
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                appendPathSegments(url)
                parameters.appendAll(params)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                // The Authorization header is added only when the token is non-null.
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                appendAll(headers)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys are ignored so that extra fields in an error body do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped to the same error as 500 are reported without reading the body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body cannot be decoded as APIErrorBody, so only the status and trace id
                // are reported.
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
            }
            val kClass: KClass<*> = SuccessResponse::class
            // Because kClass is always SuccessResponse::class, the second branch is taken and the
            // success body is never read.
            when (kClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        // A failure at any step lands here, including a failed decode of the error body.
        val exception = result.exceptionOrNull()
        return if (exception == null) {
            ContentResponse(result.getOrThrow())
        } else {
            ContentResponse(networkClient.mapError(exception))
        }
    }

}
