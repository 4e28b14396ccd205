/*
 * Sends a JSON POST to "/user/password/complete" to finish a password change and wraps the outcome
 * in a ContentResponse. A bearer Authorization header is added only when the client holds a token.
 * Error statuses are thrown as exceptions, and every failure, including transport errors, is
 * turned into an error ContentResponse by NetworkClient.mapError. A successful call returns an
 * empty SuccessResponse.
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
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel

import kotlin.reflect.KClass
import kotlinx.serialization.json.Json

import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.UserPasswordCompleteRequest
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(private val networkClient: NetworkClient) : AuthServiceInterface {

    override suspend fun changePasswordComplete(
        request: UserPasswordCompleteRequest
    ): ContentResponse<SuccessResponse> {
        val client = networkClient
        val params = Parameters.Empty
        val extraHeaders = Headers.Empty
        // runCatching captures the exceptions thrown for error statuses below as well, so the fold
        // at the end is the single exit and the method returns instead of throwing.
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/user/password/complete"
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(request)
            }
            builder.method = method
            builder.headers {
                appendAll(extraHeaders)
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets an error body decode even when the server sends fields that
            // APIErrorBody does not declare.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body cannot be decoded as APIErrorBody, so it also falls back to a
                // bare HttpException.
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
            // kClass is fixed to SuccessResponse, so this always takes the SuccessResponse branch
            // and the success body is never read.
            when (kClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(client.mapError(it)) }
        )
    }

}
