/*
 * Registers a user by sending a RegisterRequest as a JSON POST through the shared NetworkClient,
 * and returns a ContentResponse holding either the decoded AuthResponse or a mapped error. Every
 * step, from building the request to decoding the body, runs inside runCatching, so HTTP, API and
 * decoding exceptions all pass to networkClient.mapError. A status that is not a success becomes
 * an exception first. It is an HttpException when there is no usable error body, and otherwise an
 * APIErrorException carrying the parsed APIErrorBody and the trace id header.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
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
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.RegisterRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

/**
 * Keeps no state of its own: the token and HTTP client are read from networkClient on every call,
 * so a token stored there later is used by the next request.
 */
class AuthService(
    private val networkClient: NetworkClient,
) : AuthServiceInterface {

    /**
     * Register new user.
     *
     * @param registerRequest Registration request data
     * @return AuthResponse if registration succeeded or the mapped error otherwise.
     */
    override suspend fun register(
        registerRequest: RegisterRequest,
    ): ContentResponse<AuthResponse> {
        // Both stay empty, so the appendAll calls below add no query parameters and no extra
        // headers.
        val queryParameters = Parameters.Empty
        val requestHeaders = Headers.Empty
        return runCatching {
            val method = HttpMethod.Post
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                appendPathSegments("/user/register")
                parameters.appendAll(queryParameters)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(registerRequest)
            }
            builder.method = method
            builder.headers {
                // The Authorization header is sent only when the client already holds a token, as
                // "Bearer " followed by the token.
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
                appendAll(requestHeaders)
            }
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets server JSON carry fields that AuthResponse or APIErrorBody
            // lack without failing decoding.
            val json = Json {
                ignoreUnknownKeys = true
            }
            if (!response.status.isSuccess()) {
                // Statuses mapped to the same error as 500 carry no usable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    // Carries only the status code and the trace id header, or an empty string
                    // when that header is absent.
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                // A blank error body cannot be decoded as APIErrorBody, so the status-only
                // exception is used instead.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                val errorText = response.bodyAsText()
                // Malformed error JSON throws here inside runCatching and is mapped like any other
                // failure.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            // The body is read according to the expected response type
            val responseClass: KClass<*> = AuthResponse::class
            // responseClass is always AuthResponse::class, so the else branch, which decodes the
            // JSON body, produces the result.
            when (responseClass) {
                String::class -> response.bodyAsText() as AuthResponse
                SuccessResponse::class -> SuccessResponse() as AuthResponse
                ByteReadChannel::class -> response.bodyAsChannel() as AuthResponse
                else -> json.decodeFromString(AuthResponse.serializer(), response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) },
        )
    }

}
