/*
 * Sends a logout POST to "/user/logout" through the shared NetworkClient's HTTP client and returns
 * the result as a ContentResponse. It reads the client's current token once, per call, and puts it
 * on the request. A non-success status becomes either an HttpException or an APIErrorException
 * decoded from the body. Every failure, thrown here or by the network layer, is turned into an
 * error ContentResponse by networkClient.mapError.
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
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json

import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(private val networkClient: NetworkClient) : AuthServiceInterface {

    /**
     * Отправляет запрос выхода пользователя и возвращает ответ сервера.
     *
     * @return Ответ сервера либо ошибка.
     */
    override suspend fun logout(): ContentResponse<SuccessResponse> {
        // Logout has no form fields or extra headers, so both collections are empty and append
        // nothing.
        val formData = Parameters.Empty
        val headers = Headers.Empty
        val result = runCatching {
            val token = networkClient.token
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/user/logout"
                parameters.appendAll(formData)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                appendAll(headers)
                // The token goes in as the raw Authorization value; with a null token the request
                // is sent without that header.
                if (token != null) append(HttpHeaders.Authorization, token)
            }
            val response = HttpStatement(builder, networkClient.httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like 500 carry no error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body leaves nothing to decode, so it yields the same HttpException as
                // the 500-class case.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // ignoreUnknownKeys lets extra server fields through; a body that still fails to
                // decode throws inside runCatching.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(body, response.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }
            // The body is read according to the expected response type
            when (SuccessResponse::class) {
                String::class -> response.bodyAsText() as SuccessResponse
                // The when subject is always SuccessResponse::class, so this branch matches and
                // the success body is never read.
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        // Both outcomes become a ContentResponse, so callers branch on its content instead of
        // catching exceptions.
        return result.fold(
            onSuccess = { ContentResponse<SuccessResponse>(it) },
            onFailure = { ContentResponse<SuccessResponse>(networkClient.mapError(it)) }
        )
    }

}
