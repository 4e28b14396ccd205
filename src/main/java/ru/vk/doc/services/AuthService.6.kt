/*
 * Sends the registration-init request as a JSON POST and returns the outcome as a ContentResponse
 * instead of throwing. The request is built with the NetworkClient's HttpClient and optional
 * token, then executed. A non-success status becomes an exception that carries either the status
 * or a parsed API error, plus a trace id. Every failure, whether in transport, in decoding or
 * thrown on purpose, is caught and passed to the client's mapError, so callers only inspect the
 * returned ContentResponse.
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
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.RegisterInitRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class AuthService(private val networkClient: NetworkClient): AuthServiceInterface {

    override suspend fun registerInit(registerInitRequest: RegisterInitRequest): ContentResponse<SuccessResponse> {
        val client = networkClient
        val emptyParameters = Parameters.Empty
        val emptyHeaders = Headers.Empty
        return runCatching {
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/user/register/init"
                parameters.appendAll(emptyParameters)
                // contentType and setBody act on the outer request builder, not on the URL, so
                // calling them inside the url block still sets the JSON body and the Content-Type
                // header.
                builder.contentType(ContentType.Application.Json)
                builder.setBody(registerInitRequest)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                appendAll(emptyHeaders)
                // With a null token no Authorization header is sent, so the request goes out
                // unauthenticated.
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            }
            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys in the JSON are skipped instead of failing the decode.
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    // When the trace id header is absent, the trace id falls back to an empty
                    // string.
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body cannot be decoded as APIErrorBody, so it is reported by
                // status only.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // If the body is not valid APIErrorBody JSON, the decode itself throws, and that
                // exception reaches mapError instead of an APIErrorException.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }

            val kClass: KClass<*> = SuccessResponse::class
            // kClass is fixed to SuccessResponse::class, so only the SuccessResponse() branch runs
            // and the success body is never read. For example, a 200 with any body yields a
            // default-constructed SuccessResponse.
            when (kClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(client.mapError(it)) }
        )
    }
}
