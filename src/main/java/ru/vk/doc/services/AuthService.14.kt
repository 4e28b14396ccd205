/*
 * Fetches the current user's certificate from /user/certificate/unep as a raw byte channel, using
 * the shared HttpClient and bearer token held by NetworkClient. A 2xx reply puts the channel into
 * ContentResponse.content. Every other status becomes a thrown HttpException or APIErrorException,
 * which the surrounding catch hands to networkClient.mapError. As a result, failures reach callers
 * in errorResponse instead of as exceptions raised here.
 */
package ru.vk.doc.services

import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(private val networkClient: NetworkClient) : AuthServiceInterface {

    override suspend fun getUnepCertificate(): ContentResponse<ByteReadChannel> {
        val method = HttpMethod.Get
        val headers = Headers.Empty
        // The token is read once before the request is built, and when it is null no Authorization
        // header is added.
        val token = networkClient.token
        val response = ContentResponse<ByteReadChannel>()
        try {
            val requestBuilder = HttpRequestBuilder().apply {
                url {
                    this@apply.method = method
                    encodedPath = "/user/certificate/unep"
                    this@apply.headers.appendAll(headers)
                    token?.let { this@apply.bearerAuth(it) }
                }
                onDownload { _, _ -> }
            }
            val httpResponse = HttpStatement(requestBuilder, networkClient.httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }

            // Only 2xx statuses take this path.
            if (httpResponse.status.isSuccess()) {
                // The body is read according to the expected content type
                val contentClass = ByteReadChannel::class
                // Because contentClass is fixed to ByteReadChannel, this selects bodyAsChannel and
                // the caller gets the body to stream.
                val content: ByteReadChannel? = when (contentClass) {
                    String::class -> httpResponse.bodyAsText() as ByteReadChannel
                    SuccessResponse::class -> SuccessResponse() as ByteReadChannel
                    ByteReadChannel::class -> httpResponse.bodyAsChannel()
                    else -> json.decodeFromString<ByteReadChannel?>(httpResponse.bodyAsText())
                }
                response.content = content
                return response
            }

            // Server-side failures and empty error bodies carry only the status and trace id
            if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            if (httpResponse.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // With ignoreUnknownKeys, extra fields in the error body are tolerated, and a decode
            // failure is caught below like any other error.
            val errorBody = json.decodeFromString<APIErrorBody>(httpResponse.bodyAsText())
            val traceId = httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
            throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
        } catch (e: Throwable) {
            // Catching Throwable covers the exceptions thrown above as well as transport and
            // parsing failures.
            response.errorResponse = networkClient.mapError(e)
        }
        return response
    }

}
