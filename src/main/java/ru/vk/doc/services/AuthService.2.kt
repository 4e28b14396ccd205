/*
 * Logs a user in against the backend and tracks session state kept in SharedSettingsHelper. login
 * sends the LoginRequest as a JSON POST to the login path on the client's base URL, and adds a
 * Bearer header when the client already holds a token. It wraps the outcome in a ContentResponse
 * holding either the decoded AuthResponse or an error mapped by NetworkClient.mapError. isAuth,
 * getExpireTime and clearData read or reset the stored token and expiration time.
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
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.LoginRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.tokenForCurrentAuthInstance
import ru.vk.doc.data.tokenFromCurrentAuthInstance
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(
    private val networkClient: NetworkClient,
    private val sharedSettingsHelper: SharedSettingsHelper,
) : AuthServiceInterface {
    /**
     * Returns null when no expiration time is stored; otherwise converts the stored value with
     * toLocalDateTime.
     */
    override fun getExpireTime(): LocalDateTime? = sharedSettingsHelper.authExpirationTime?.toLocalDateTime()
    override fun clearExpireTime() {
        sharedSettingsHelper.authExpirationTime = null
    }

    /**
     * A token that is null, empty or only whitespace counts as not authenticated, so clearData
     * makes this return false.
     */
    override fun isAuth(): Boolean = !sharedSettingsHelper.tokenFromCurrentAuthInstance.isNullOrBlank()

    override suspend fun login(loginRequest: LoginRequest): ContentResponse<AuthResponse> {
        val client = networkClient
        val path = "/user/login"
        val requestParameters = Parameters.Empty
        val requestHeaders = Headers.Empty
        // runCatching catches every failure, including the exceptions thrown below for non-success
        // statuses, so login does not throw them to its caller; fold hands them to mapError
        // instead.
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(client.baseUrl)
                appendPathSegments(path)
                parameters.appendAll(requestParameters)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(loginRequest)
            }
            builder.method = method
            builder.headers {
                // The token was read from the client before the request was built; with no token
                // the request is sent without an Authorization header.
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets both APIErrorBody and AuthResponse decode when the server
            // sends fields they do not declare.
            val json = Json {
                ignoreUnknownKeys = true
            }
            if (!response.status.isSuccess()) {
                // Codes mapped to the same error as 500 carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty or whitespace-only error body cannot be decoded as APIErrorBody, so
                // only the status and trace id are reported.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorText = response.bodyAsText()
                val errorBody = json.decodeFromString<APIErrorBody>(errorText)
                // The trace id falls back to an empty string when the header is absent, as in the
                // two exceptions above.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            // The response type decides how the body is read
            when (AuthResponse::class) {
                String::class -> response.bodyAsText() as AuthResponse
                SuccessResponse::class -> SuccessResponse() as AuthResponse
                ByteReadChannel::class -> response.bodyAsChannel() as AuthResponse
                else -> json.decodeFromString<AuthResponse>(response.bodyAsText())
            }
        }
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(client.mapError(it)) }
        )
    }

    /**
     * Removes both the stored token and, through clearExpireTime, the stored expiration time.
     */
    override fun clearData() {
        sharedSettingsHelper.tokenForCurrentAuthInstance = null
        clearExpireTime()
    }
}
