/*
 * Sends an authenticated POST to the certificate-init path and turns the outcome into a
 * ContentResponse. The request runs inside runCatching. A non-success status becomes an exception:
 * either a bare HttpException with the status and trace id, or an APIErrorException holding the
 * decoded error body. fold then passes any thrown error through NetworkClient.mapError. The token
 * is read from the shared NetworkClient on each call.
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
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class AuthService(
    private val networkClient: NetworkClient
) : AuthServiceInterface {

    override suspend fun initUnepVerify(): ContentResponse<SuccessResponse> {
        val client = networkClient
        val requestParameters = Parameters.Empty
        val requestHeaders = Headers.Empty
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                appendPathSegments(PATH_USER_CERTIFICATE_INIT)
                parameters.appendAll(requestParameters)
            }
            builder.method = method
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets error bodies carry extra fields without failing the decode.
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no parseable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers[TRACE_ID_HEADER] ?: "",
                    )
                }
                // A blank body cannot be decoded as JSON, so a response such as a 404 with an
                // empty body is reported as a plain HttpException.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers[TRACE_ID_HEADER] ?: "",
                    )
                }
                val errorText = response.bodyAsText()
                // A body that is not valid APIErrorBody JSON throws during decoding, and
                // runCatching catches that too, so it reaches mapError.
                val body = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers[TRACE_ID_HEADER] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }

            val type: KClass<*> = SuccessResponse::class
            // Since type is SuccessResponse::class, this picks the branch that returns a fresh
            // SuccessResponse without reading the response body.
            when (type) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        // Success and failure both come back as a ContentResponse, so callers check its contents
        // rather than catching exceptions.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(client.mapError(it)) },
        )
    }

    private companion object {
        const val PATH_USER_CERTIFICATE_INIT = "/user/certificate/_init"
        /**
         * Read only from failed responses, to attach a trace id to the error.
         */
        const val TRACE_ID_HEADER = "X-Mayday-Trace-Id"
    }
}
