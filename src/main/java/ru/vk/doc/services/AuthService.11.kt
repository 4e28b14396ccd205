/*
 * Verifies an invite by POSTing it to the employee invite endpoint with the client's bearer token,
 * then turns the reply into a ContentResponse. A 2xx reply is decoded as InviteVerifyResponse. A
 * failing status is raised as either an HttpException or an APIErrorException carrying the decoded
 * error body. Every thrown error, including decoding failures, is caught by runCatching and handed
 * to the client's mapError.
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
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.InviteVerifyRequest
import ru.vk.doc.data.auth.InviteVerifyResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

// Invite verification call: sends the request, checks the response status, and decodes either
// the success body or the error body, then wraps the outcome in a ContentResponse.
class AuthService(
    private val networkClient: NetworkClient = NetworkClient()
) : AuthServiceInterface {
    override suspend fun inviteVerify(inviteRequest: InviteVerifyRequest): ContentResponse<InviteVerifyResponse> {
        val client = networkClient
        // Both are empty, so the appendAll calls below add no query parameters or extra headers.
        val queryParameters = Parameters.Empty
        val extraHeaders = Headers.Empty
        // Everything inside is caught, so nothing thrown here escapes inviteVerify; it ends up in
        // the error branch of the return.
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/employee/invite/verify"
                parameters.appendAll(queryParameters)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(inviteRequest)
            }
            builder.method = method
            builder.headers {
                // The token is read once per call, so a token changed on the client during the
                // request is not used until the next call.
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // With ignoreUnknownKeys, extra fields in the success or error JSON are skipped
            // instead of failing decoding.
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Any status whose errorMap entry equals the one for 500 is thrown at once,
                // without reading the body or the API error details.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An error without a body carries no API error details.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // execute() without a block has already read the whole body, so reading the text a
                // second time here returns the same content.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                // A missing trace header becomes an empty trace id rather than null.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }

            // The way the body is read depends on the expected response type.
            val responseClass: KClass<*> = InviteVerifyResponse::class
            when (responseClass) {
                String::class -> response.bodyAsText() as InviteVerifyResponse
                SuccessResponse::class -> SuccessResponse() as InviteVerifyResponse
                ByteReadChannel::class -> response.bodyAsChannel() as InviteVerifyResponse
                else -> json.decodeFromString(InviteVerifyResponse.serializer(), response.bodyAsText())
            }
        }
        val error = result.exceptionOrNull()
        // On success the decoded value is wrapped directly; otherwise the caught throwable is
        // converted by client.mapError, and its result is wrapped instead.
        return if (error == null) ContentResponse(result.getOrThrow()) else ContentResponse(client.mapError(error))
    }
}
