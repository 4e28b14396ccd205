/*
 * Sends a phone-verified registration through the shared NetworkClient and turns every outcome
 * into a ContentResponse. The client supplies the HTTP client, token, URL building, JSON headers
 * and decoder settings. The request is built and executed, and its status is checked before the
 * body is decoded. Any exception thrown along the way, including those raised for failed statuses,
 * is caught and handed to mapError, so callers never see a thrown error.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.RegisterUserPhoneVerifiedRequest
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(
    private val networkClient: NetworkClient
) : AuthServiceInterface {

    // Posts the registration request, decodes the response or maps the HTTP and API errors,
    // and wraps the outcome in a ContentResponse.
    override suspend fun registerWithPhoneVerified(registerRequest: RegisterUserPhoneVerifiedRequest): ContentResponse<AuthResponse> {
        // No extra query parameters or headers are supplied, so provideJson and loadJsonRequest
        // receive these empty sets.
        val params = Parameters.Empty
        val headers = Headers.Empty

        return runCatching {
            val httpMethod = HttpMethod.Post
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url(networkClient.provideJson(params, registerRequest, networkClient, "/user/phone_verified/register", builder))
            builder.method = httpMethod
            builder.headers(networkClient.loadJsonRequest(token, headers))
            HttpStatement(builder, httpClient).execute().let { response ->
                val json = Json(builderAction = networkClient.jsonDecoder)
                if (!response.status.isSuccess()) {
                    // A status mapped to the same errorMap entry as 500 becomes a bare
                    // HttpException without reading the body, and a missing trace id header falls
                    // back to an empty string.
                    if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )

                    // With no body to decode, a failed status also ends as HttpException.
                    if (response.bodyAsText().isBlank()) throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )

                    // Otherwise the body is read as an APIErrorBody, and if that decoding fails,
                    // the serialization error is what mapError receives.
                    throw NetworkClient.APIErrorException(
                        NetworkError(
                            error = json.decodeFromString<APIErrorBody>(response.bodyAsText()),
                            response.headers["X-Mayday-Trace-Id"] ?: ""
                        )
                    )
                }

                // Only successful statuses reach this decode, and a malformed body here also ends
                // in onFailure.
                json.decodeFromString<AuthResponse>(response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse<AuthResponse>(Result.success(it)) },
            onFailure = { e -> ContentResponse<AuthResponse>(networkClient.mapError(e)) }
        )

    }
}
