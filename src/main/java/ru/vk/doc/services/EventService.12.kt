/*
 * Fetches the validator list for one event node over HTTP and wraps the outcome in a
 * ContentResponse. getValidators builds an authenticated GET request and runs it on the
 * NetworkClient's httpClient. Non-success statuses become exceptions. runCatching catches any
 * exception from the token fetch, the request or decoding, and mapError converts it, so callers
 * get a ContentResponse instead of a thrown error.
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
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService : EventServiceInterface {

    /**
     * Each EventService builds its own NetworkClient, which supplies the token, the HTTP client
     * and the error mapping used below.
     */
    private val networkClient = NetworkClient()

    override suspend fun getValidators(
        eventId: String,
        nodeId: String
    ): ContentResponse<List<ValidatorInner>> {
        val path = "/event/$eventId/$nodeId/validators"
        val xSideHeader = addXSideHeader()
        val params = Parameters.Empty
        return runCatching {
            // The token is fetched inside runCatching, so a failure here goes through mapError
            // like any other error.
            val token = networkClient.getToken()
            val request = HttpRequestBuilder().apply {
                url {
                    encodedPath = path
                    parameters.appendAll(params)
                }
                method = HttpMethod.Get
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                    appendAll(xSideHeader)
                }
            }
            val response = HttpStatement(request, networkClient.httpClient).execute()
            // ignoreUnknownKeys lets error and content bodies carry extra fields without failing
            // to decode.
            val json = Json {
                ignoreUnknownKeys = true
                useArrayPolymorphism = true
            }
            if (!response.status.isSuccess()) {
                // A status whose errorMap entry equals the entry for 500 throws HttpException with
                // only the status and the X-Mayday-Trace-Id header, which is empty when absent.
                // The body is not read.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                } else {
                    // Any other failure decodes the body as APIErrorBody, unless the body is
                    // blank, which throws the same HttpException as above.
                    if (response.bodyAsText().isBlank()) {
                        throw NetworkClient.HttpException(
                            response.status.value,
                            response.headers["X-Mayday-Trace-Id"] ?: ""
                        )
                    } else {
                        val errorResponse: APIErrorBody =
                            json.decodeFromString(response.bodyAsText())
                        throw NetworkClient.APIErrorException(
                            NetworkError(errorResponse, response.headers["X-Mayday-Trace-Id"] ?: "")
                        )
                    }
                }
            }
            // Body handling is chosen by the expected response type
            val responseType: KClass<*> = List::class
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            val content: List<ValidatorInner> = when (responseType) {
                String::class -> response.bodyAsText() as List<ValidatorInner>
                SuccessResponse::class -> SuccessResponse() as List<ValidatorInner>
                ByteReadChannel::class -> response.bodyAsChannel() as List<ValidatorInner>
                else -> json.decodeFromString(response.bodyAsText())
            }
            content
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

}
