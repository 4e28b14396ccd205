/*
 * Sends a JSON POST for SMS registration confirmation and wraps the outcome in a ContentResponse.
 * AuthService takes the HttpClient, the optional bearer token and the error mapping from the
 * shared NetworkClient. Non-success statuses are thrown as HttpException or APIErrorException
 * inside runCatching, then passed to mapError by fold.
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
import io.ktor.http.path
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.RegisterSMSValidRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(
    private val networkClient: NetworkClient
) : AuthServiceInterface {

    // Sends the SMS confirmation request, reads the response, and turns either the
    // decoded body or any failure into a ContentResponse.
    override suspend fun registerSMSValid(registerSMSValidRequest: RegisterSMSValidRequest): ContentResponse<SuccessResponse> {
        val endpoint = "/user/register/sms"
        val params = Parameters.Empty
        val extraHeaders = Headers.Empty

        // runCatching catches every Throwable from the block, including the exceptions thrown
        // below on purpose, so all failures reach mapError.
        return runCatching {
            // The token is read once per call, and when it is null the Authorization header is
            // left out.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            // The builder sets only a path, and execute() sends the request built here.
            val response = HttpStatement(HttpRequestBuilder().apply {
                url {
                    path(endpoint)
                    parameters.appendAll(params)
                }
                contentType(ContentType.Application.Json)
                setBody(registerSMSValidRequest)
                method = HttpMethod.Post
                headers {
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    appendAll(extraHeaders)
                }
            }, httpClient).execute()

            // ignoreUnknownKeys lets an error body with extra fields still decode into
            // APIErrorBody.
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Server-side failures carry no usable error body.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body has nothing to decode, so it gets the same status-only exception.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // The text is read again here after the isBlank check above.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // The exception carries both the decoded body and the trace id for mapError.
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }

            val type: KClass<*> = SuccessResponse::class
            when (type) {
                String::class -> response.bodyAsText() as SuccessResponse
                // Because type is fixed to SuccessResponse::class, this branch is taken, so
                // success yields a default SuccessResponse without reading the body.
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
