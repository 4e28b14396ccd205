/*
 * Activates an employee by sending the invite code as a JSON POST and turns the reply into a
 * ContentResponse holding either a SuccessResponse or a mapped error. The request, status check
 * and error decoding all run inside one runCatching, so anything thrown, whether a transport
 * failure, a decoding failure or the HTTP and API exceptions raised here, ends up in
 * networkClient.mapError. The companion holds one URLBuilder shared by every caller and builds the
 * auth source logo address from it.
 */
package ru.vk.doc.services

import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.ActivateEmployeeRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService internal constructor(
    private val networkClient: NetworkClient
) : AuthServiceInterface {

    override suspend fun activateEmployee(
        inviteCode: String,
    ): ContentResponse<SuccessResponse> {
        val serializedData = ActivateEmployeeRequest(
            inviteCode,
        )
        val relativeUrl = "/employee/activate"
        val urlParams = Parameters.Empty
        val requestHeaders = Headers.Empty

        val result = runCatching {
            // The token is read once per call, and when it is null the request goes out with no
            // Authorization header.
            val token = networkClient.token
            val response = networkClient.httpClient.request {
                url {
                    protocol = AppEnvsConfigurator.URLProtocol
                    host = networkClient.apiUrl
                    encodedPath = AppEnvsConfigurator.pathPrefix + relativeUrl
                    parameters.appendAll(urlParams)
                    contentType(ContentType.Application.Json)
                    setBody(Json.encodeToString(ActivateEmployeeRequest.serializer(), serializedData))
                }
                method = HttpMethod.Post
                headers {
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    appendAll(requestHeaders)
                }
            }

            // Unknown keys are ignored, so extra fields in an error body do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }

            if (response.status.isSuccess()) {
                // Raw text and channel bodies are passed through, an empty success type needs no body
                val resultClass: KClass<*> = SuccessResponse::class
                // resultClass is fixed to SuccessResponse::class, so the branch taken here returns
                // a new SuccessResponse without reading the response body.
                when (resultClass) {
                    String::class -> response.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
                }
            } else {
                // Statuses mapped like a server error carry no usable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A non-success reply with an empty or whitespace-only body has nothing to decode,
                // so it becomes an HttpException with the status code and the trace id, or an
                // empty string when the trace header is missing.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // Any other error body is decoded as APIErrorBody, and the API error is raised
                // together with the trace id.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(errorBody, response.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }
        }

        // Both outcomes come back as a ContentResponse, so callers get a value rather than an
        // exception.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse<SuccessResponse>(networkClient.mapError(it)) }
        )
    }

    companion object Urls {
        /**
         * Every call reuses this one builder, so anything an earlier url block set and the getter
         * does not overwrite stays in the built string.
         */
        private var urlBuilder: URLBuilder = URLBuilder()

        // Applies the block to the shared builder
        fun url(block: URLBuilder.(URLBuilder) -> Unit) {
            block(urlBuilder, urlBuilder)
        }

        val authSourceLogoURLString: String
            get() {
                url {
                    protocol = AppEnvsConfigurator.URLProtocol
                    // The host comes from NetworkClient.shared, not from the client passed to an
                    // AuthService instance.
                    host = NetworkClient.shared.apiUrl
                    encodedPath = AppEnvsConfigurator.pathPrefix + "/auth_source/logo"
                }
                return urlBuilder.buildString()
            }
    }
}
