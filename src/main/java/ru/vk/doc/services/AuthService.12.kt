/*
 * Sends a JSON POST to the password validation endpoint through the shared network client and
 * turns the outcome into a ContentResponse. Every exception thrown while the request is built,
 * executed or read is caught by runCatching. Non-success statuses are thrown as HttpException or
 * APIErrorException, and those also end up in networkClient.mapError.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.PhoneAndSnilsRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

/**
 * Takes its HTTP client and bearer token from the injected NetworkClient and holds no state of its
 * own.
 */
class AuthService(private val networkClient: NetworkClient) : AuthServiceInterface {

    /**
     * Posts the request to the password validation endpoint and returns either
     * the decoded success body or the error mapped by the network client.
     */
    override suspend fun changePasswordInit(
        inviteRequest: PhoneAndSnilsRequest
    ): ContentResponse<SuccessResponse> {
        val emptyParameters = Parameters.Empty
        val emptyHeaders = Headers.Empty
        return runCatching {
            val method = HttpMethod.Post
            // The token is read once per call, and when it is null the request goes out without an
            // Authorization header.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/user/password/validate"
                parameters.appendAll(emptyParameters)
                // These calls sit inside the url block but act on the builder, so they set the
                // body and content type, not the URL.
                builder.contentType(ContentType.Application.Json)
                builder.setBody(inviteRequest)
            }
            builder.method = method
            builder.headers {
                appendAll(emptyHeaders)
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            val response = HttpStatement(builder, httpClient).execute()
            val json = Json { }
            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no usable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body cannot be decoded, so the status alone is thrown, with an
                // empty trace id if the header is absent.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // A body that fails to decode throws a serialization exception here instead, which
                // is then passed to mapError.
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
            // The subject is SuccessResponse::class, so the second branch always matches and a
            // fresh SuccessResponse() is returned without reading the body.
            when (SuccessResponse::class) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

}
