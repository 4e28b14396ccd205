/*
 * Posts an SMS confirmation code for a Unep certificate to the backend and wraps the outcome in a
 * ContentResponse. The code is sent as JSON to the verify endpoint under the client's base URL,
 * with the client's token as the Authorization header when one is set. A success status yields a
 * default SuccessResponse, while an error status becomes an HttpException or an APIErrorException
 * carrying the trace id. Every exception is passed through the client's mapError, so callers get
 * errors inside the response rather than as throws.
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
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.UnepSMSVerifyRequest
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class AuthService(
    private val networkClient: NetworkClient
) : AuthServiceInterface {

    override suspend fun verifyUnepCert(smsCode: String): ContentResponse<SuccessResponse> {
        val client = networkClient
        val request = UnepSMSVerifyRequest(smsCode)
        val params = Parameters.Empty
        val extraHeaders = Headers.Empty
        // runCatching also captures the exceptions thrown in the error branch below, so they reach
        // mapError at the end instead of escaping the method.
        val result = runCatching {
            val token = client.token
            val response = client.httpClient.request {
                url {
                    takeFrom(client.baseUrl + "/user/certificate/_verify")
                    parameters.appendAll(params)
                }
                contentType(ContentType.Application.Json)
                setBody(request)
                method = HttpMethod.Post
                headers {
                    if (token != null) append(HttpHeaders.Authorization, token)
                    appendAll(extraHeaders)
                }
            }
            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                // The body is read according to the expected response type
                val type: KClass<*> = SuccessResponse::class
                // The type is fixed to SuccessResponse::class, so this branch always runs: the
                // body is never read and a default SuccessResponse is returned.
                when (type) {
                    String::class -> response.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
                }
            } else {
                // An absent trace header becomes an empty string.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // Statuses mapped like 500 carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // An error with an empty or whitespace-only body, such as a bare 404, has nothing
                // to decode.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // A body that is not valid APIErrorBody JSON throws a serialization exception,
                // which runCatching also catches.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
        }
        val error = result.exceptionOrNull()
        return if (error == null) ContentResponse(result.getOrThrow()) else ContentResponse(client.mapError(error))
    }

}
