/*
 * Sends an authenticated invite request through a shared NetworkClient and turns every outcome
 * into a ContentResponse. The token, base URL and HttpClient are read from the client on each
 * call, so a changed token is used by the next invite. Failure statuses are thrown as
 * HttpException or APIErrorException inside runCatching, and the final fold passes any thrown
 * error to networkClient.mapError.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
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
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SendInviteRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(private val networkClient: NetworkClient) : AuthServiceInterface {
    // Sends the invite as a JSON POST and turns the reply or any failure into a ContentResponse.
    override suspend fun invite(
        inviteRequest: SendInviteRequest
    ): ContentResponse<SuccessResponse> {
        // Both are empty, so the appendAll calls below add no query parameters or headers.
        val queryParameters = Parameters.Empty
        val extraHeaders = Headers.Empty
        val result = runCatching {
            val method = HttpMethod.Post
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(networkClient.baseUrl)
                appendPathSegments("/user/invite/send")
                parameters.appendAll(queryParameters)
                // These set the content type and body on the outer builder, so they apply to the
                // request itself even though they sit inside the URL block.
                builder.contentType(ContentType.Application.Json)
                builder.setBody(inviteRequest)
            }
            builder.method = method
            builder.headers {
                // With a null token the request goes out with no Authorization header.
                if (token != null) append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no readable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body gives an HttpException; a missing trace header becomes an
                // empty string.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorText = response.bodyAsText()
                // Unknown keys are ignored, but malformed JSON throws here and still reaches
                // mapError through runCatching.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }

            // The subject is always SuccessResponse::class, so only the second branch runs.
            when (SuccessResponse::class) {
                String::class -> response.bodyAsText() as SuccessResponse
                // A success reply needs no body to be read
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        // Success wraps the value, while any exception thrown above is mapped into an error
        // response.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

}
