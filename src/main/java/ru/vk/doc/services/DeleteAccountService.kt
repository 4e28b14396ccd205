/*
 * Runs a three-step account deactivation exchange over HTTP: start it with phone and SNILS,
 * confirm the SMS code, then accept the deactivation. Each public method builds its request body
 * and passes it to postData. postData sends a JSON POST using the HTTP client and token held by
 * the shared NetworkClient. decodeJsonResponse then either returns a SuccessResponse or throws.
 * postData catches any failure and returns it through networkClient.mapError, so callers receive a
 * ContentResponse instead of an exception.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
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
import kotlinx.serialization.serializer

import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.PhoneAndSnilsRequest
import ru.vk.doc.data.auth.PhoneRequest
import ru.vk.doc.data.auth.PhoneVerification
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class DeleteAccountService(private val networkClient: NetworkClient) : DeleteAccountServiceInterface {

    companion object Urls {
        const val DEACTIVATE_SMS_VALID = "/user/deactivate/sms"
        const val DEACTIVATE_INIT = "/user/deactivate/init"
        const val DEACTIVATE = "/user/deactivate"
    }

    /**
     * First step: phone and SNILS are sent together in one body.
     */
    override suspend fun deleteAccountInit(
        phone: String,
        snils: String
    ): ContentResponse<SuccessResponse> {
        return postData(
            path = DEACTIVATE_INIT,
            body = PhoneAndSnilsRequest(phone, snils)
        )
    }

    /**
     * Second step: sends the received SMS code along with the phone it was sent to.
     */
    override suspend fun deleteAccountValidateSMS(
        smsCode: String,
        phone: String
    ): ContentResponse<SuccessResponse> {

        return postData(
            path = DEACTIVATE_SMS_VALID,
            body = PhoneVerification(smsCode, phone)
        )
    }

    /**
     * Last step: only the phone is sent.
     */
    override suspend fun deleteAccountAccept(phone: String): ContentResponse<SuccessResponse> {

        return postData(
            path = DEACTIVATE,
            body = PhoneRequest(phone)
        )
    }

    // Sends the body as JSON with a POST request and wraps the decoded answer or the mapped error.
    private suspend inline fun <reified B : Any> postData(path: String, body: B): ContentResponse<SuccessResponse> {
        // Both are empty, so the appendAll calls below add no query parameters or headers.
        val params = Parameters.Empty
        val extraHeaders = Headers.Empty
        // Catches transport failures and the exceptions thrown by decodeJsonResponse, so all of
        // them reach mapError.
        val result = runCatching {
            val method = HttpMethod.Post
            // The token is read on each call, and a null or empty token sends the request without
            // an Authorization header.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = path
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(body)
            }
            builder.method = method
            builder.headers {
                if (!token.isNullOrEmpty()) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            decodeJsonResponse<SuccessResponse>(response)
        }
        // A null exception means the block completed, so getOrThrow cannot throw here.
        val error = result.exceptionOrNull()
        return if (error == null) {
            ContentResponse(result.getOrThrow())
        } else {
            ContentResponse(networkClient.mapError(error))
        }
    }

    private suspend inline fun <reified T : Any> decodeJsonResponse(response: HttpResponse): T {
        // Extra fields in an error body are ignored instead of failing the decode.
        val json = Json { ignoreUnknownKeys = true }
        if (response.status.isSuccess()) {
            // Dispatches on the reified type. For SuccessResponse the body is never read, so a 204
            // with an empty body still yields SuccessResponse().
            return when (T::class) {
                String::class -> response.bodyAsText() as T
                SuccessResponse::class -> SuccessResponse() as T
                ByteReadChannel::class -> response.bodyAsChannel() as T
                else -> json.decodeFromString(serializer<T>(), response.bodyAsText())
            }
        }
        // A missing trace header becomes an empty string.
        val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
        // Server-side failures carry no usable error body
        if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
            throw NetworkClient.HttpException(response.status.value, traceId)
        }
        // An empty or whitespace-only error body, such as a 404 with no content, gives a plain
        // HttpException.
        if (response.bodyAsText().isBlank()) {
            throw NetworkClient.HttpException(response.status.value, traceId)
        }
        // If this decode fails, the serialization exception is caught by postData's runCatching
        // and mapped like any other error.
        val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
        throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
    }

}
