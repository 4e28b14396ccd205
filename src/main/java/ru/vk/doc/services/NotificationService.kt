/*
 * Wraps the Telegram notification connect and disconnect calls and a locally stored flag recording
 * that the notification settings were entered. Both network calls go through one generic helper
 * that builds an authorized POST, turns non-success statuses into exceptions and picks how to read
 * the body from the requested result type. Every outcome, success or failure, comes back as a
 * ContentResponse, with failures converted by the network client's error mapper.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.TelegramResponse
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class NotificationService(
    private val networkClient: NetworkClient,
    private val userPreferenceManager: UserPreferenceManager
) : NotificationServiceInterface {

    override suspend fun connectTelegramNotifications(): ContentResponse<TelegramResponse> {
        return postAndDecode(endpoint = "/user/telegram/init")
    }

    override suspend fun disconnectTelegramNotifications(): ContentResponse<SuccessResponse> {
        return postAndDecode(endpoint = "/user/telegram/clear")
    }
    /**
     * Persists the flag through the preference manager, so it outlives this service instance and
     * is read back by getNotificationSettingsEntered.
     */
    override fun setNotificationSettingsEntered() {
        userPreferenceManager.isEnteredNotificationSettings = true
    }
    override  fun getNotificationSettingsEntered(): Boolean {
        return  userPreferenceManager.isEnteredNotificationSettings
    }

    // Sends an empty POST request and decodes the body; any failure is mapped by the network client.
    private suspend inline fun <reified T : Any> postAndDecode(endpoint: String): ContentResponse<T> {
        val parameters = Parameters.Empty
        val extraHeaders = Headers.Empty
        val result = runCatching {
            // The token is read once per request; when it is null the Authorization header is
            // simply left out.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = endpoint
                this.parameters.appendAll(parameters)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // The trace id taken from this response header goes into both exception types
                // below.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // Server-side failures are reported without reading the body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // A blank error body cannot be decoded as APIErrorBody, so only the status code
                // and trace id are reported.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                val body = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
            // The reified type picks the reading strategy: String returns raw text,
            // SuccessResponse is built without reading the body, ByteReadChannel streams the body,
            // and anything else is decoded from JSON that tolerates unknown keys.
            when (T::class) {
                String::class -> response.bodyAsText() as T
                SuccessResponse::class -> SuccessResponse() as T
                ByteReadChannel::class -> response.bodyAsChannel() as T
                else -> json.decodeFromString<T>(response.bodyAsText())
            }
        }
        // Exceptions thrown above, including HttpException and APIErrorException, end up here and
        // are passed to mapError.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }
}
