/*
 * Sends a POST request asking the server to send a password SMS and wraps the outcome in a
 * ContentResponse. A local suspend helper builds the request on the shared NetworkClient's HTTP
 * client, adds a bearer token when one is held, and turns any non-success status into a thrown
 * exception. runCatching captures that exception into a Result. The outer method folds the Result,
 * so callers get a ContentResponse either way.
 */
package ru.vk.doc.services

import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.UserPasswordSendSmsRequest
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class AuthService(private val networkClient: NetworkClient) : AuthServiceInterface {

    /**
     * HTTP and decoding failures are not thrown to the caller; they come back as a ContentResponse
     * built from networkClient.mapError.
     */
    override suspend fun sendSMSPasswordRequest(passwordSMSValidRequest: UserPasswordSendSmsRequest): ContentResponse<SuccessResponse> {

        suspend fun sendRequest(
            path: String,
            requestBody: UserPasswordSendSmsRequest,
            queryParameters: Parameters = Parameters.Empty,
            requestHeaders: Headers = Headers.Empty
        ): Result<SuccessResponse> = runCatching {
            // The token is read once before the request is built; when it is null, no
            // Authorization header is sent.
            val token = networkClient.token
            val response = networkClient.httpClient.request {
                url {
                    appendPathSegments(path)
                    parameters.appendAll(queryParameters)
                    contentType(ContentType.Application.Json)
                    setBody(requestBody)
                }
                method = HttpMethod.Post
                headers {
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    appendAll(requestHeaders)
                }
            }

            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Every exception thrown below carries this trace id; a missing header becomes an
                // empty string.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // Statuses mapped like a server error carry no readable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // An empty or whitespace-only error body yields an HttpException with only the
                // status code and trace id.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // Unknown fields in the error body are skipped because of the ignoreUnknownKeys
                // setting above.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }

            // A SuccessResponse is built without reading the body
            val responseClass: KClass<*> = SuccessResponse::class
            when (responseClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }

        // The query parameters and extra headers keep their empty defaults.
        val initialResult = sendRequest(path = "/user/password/send_sms",
            requestBody = passwordSMSValidRequest
        )

        // For example, a failing status with a JSON error body becomes an APIErrorException, which
        // mapError turns into the returned error.
        return initialResult.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { error -> ContentResponse(networkClient.mapError(error)) }
        )
    }
}
