/*
 * Sends the login-init request as an authenticated JSON POST and always returns a ContentResponse,
 * never throwing. loginInit takes the token and HTTP client from the shared NetworkClient, builds
 * and executes the request, and turns non-success statuses into exceptions. Those exceptions carry
 * either the status code or a decoded API error body, plus a trace id from the response headers.
 * Every Throwable, including these exceptions and transport failures, is caught and converted by
 * networkClient.mapError.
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
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.LoginInitRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(
    private val networkClient: NetworkClient,
) : AuthServiceInterface {

    override suspend fun loginInit(loginInitRequest: LoginInitRequest): ContentResponse<SuccessResponse> {
        val networkClient = this.networkClient
        val requestParameters = Parameters.Empty
        val requestHeaders = Headers.Empty
        return try {
            // The token is read once before the request is built, and the Authorization header is
            // added only when the token is non-null.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                path("/user/login/init")
                parameters.appendAll(requestParameters)
                // The request body is sent as JSON
                builder.contentType(ContentType.Application.Json)
                builder.setBody(loginInitRequest)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                appendAll(requestHeaders)
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys are ignored so that error bodies with extra fields still decode into
            // APIErrorBody.
            val json = Json {
                ignoreUnknownKeys = true
            }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                // When the header is absent, the trace id falls back to an empty string, as it
                // does in the other error paths.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                val errorText = response.bodyAsText()
                val body = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }

            // The response is read according to the expected result type
            val type: KClass<*> = SuccessResponse::class
            // Because type is fixed to SuccessResponse::class, the SuccessResponse branch always
            // runs, and the result is a default-constructed SuccessResponse without the body being
            // read.
            val success: SuccessResponse = when (type) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
            ContentResponse(success)
        } catch (error: Throwable) {
            // The HttpException and APIErrorException thrown above also end up here, so mapError
            // receives both HTTP errors and transport errors.
            ContentResponse(networkClient.mapError(error))
        }
    }
}
