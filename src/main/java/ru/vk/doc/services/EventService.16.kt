package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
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
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.BatchSignResponse
import ru.vk.doc.data.requests.PepBatchSignRequest
import ru.vk.doc.data.requests.PepSignEvent
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

/**
 * Sends a PEP batch-sign request for one event. It converts both thrown HTTP and API errors into a
 * ContentResponse instead of letting them escape.
 */
class EventService(private val networkClient: NetworkClient) : EventServiceInterface {
    override suspend fun signBatchDocumentsWithPep(eventId: String): ContentResponse<SuccessResponse> {
        val client = networkClient
        // The batch request carries a list that holds a single PepSignEvent built from eventId.
        val requestBody = PepBatchSignRequest(listOf(PepSignEvent(eventId)))
        val requestHeaders = addXSideHeader()
        // Parameters.Empty means the appendAll call below adds no query parameters.
        val params = Parameters.Empty
        val result = runCatching {
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                path("/event/batch/pep_sign")
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(requestBody)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                // The bearer value is the token read once before the request was built.
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets the response carry extra fields without failing decoding.
            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                // Decode the body according to the expected response type
                val responseClass: KClass<*> = BatchSignResponse::class
                // responseClass is always BatchSignResponse, so this when takes the else branch
                // and decodes the body as JSON.
                when (responseClass) {
                    String::class -> response.bodyAsText() as BatchSignResponse
                    SuccessResponse::class -> SuccessResponse() as BatchSignResponse
                    ByteReadChannel::class -> response.bodyAsChannel() as BatchSignResponse
                    else -> json.decodeFromString(BatchSignResponse.serializer(), response.bodyAsText())
                }
            } else {
                // A status whose errorMap entry equals the entry for 500 throws at once, without
                // reading the body. The trace id comes from the X-Mayday-Trace-Id header, or is
                // empty when that header is missing.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body cannot be decoded as APIErrorBody, so it also becomes an
                // HttpException.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
        }
        val exception = result.exceptionOrNull()
        val contentResponse = if (exception == null) {
            ContentResponse<BatchSignResponse>(result.getOrThrow())
        } else {
            // client.mapError turns the caught exception into the error form of ContentResponse.
            ContentResponse<BatchSignResponse>(client.mapError(exception))
        }
        // The map lambda ignores the decoded BatchSignResponse and yields a new SuccessResponse.
        return contentResponse.map { SuccessResponse() }
    }
}
