/*
 * Fetches one event's employees over HTTP and returns either the decoded list or a mapped error,
 * both wrapped in a ContentResponse. The single method builds a GET request from the client's base
 * URL, bearer token and the headers from addXSideHeader, then executes it. A success status
 * decodes the body. A failure status throws exceptions, which runCatching collects together with
 * any transport failure. networkClient.mapError then turns whatever was caught into the error side
 * of the response, so the caller gets failures as data.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.GetEventEmployeesResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class EventService(
    private val networkClient: NetworkClient
) : EventServiceInterface {

    override suspend fun getEventEmployees(
        eventId: String,
        query: String,
        limit: Int,
        offset: Int
    ): ContentResponse<GetEventEmployeesResponse> {
        val path = "/event/$eventId/employees"
        // For example, query "ann", limit 20 and offset 40 become the query parameters query=ann,
        // limit=20 and offset=40.
        val queryParameters = parameters {
            set("query", query)
            set("limit", limit.toString())
            set("offset", offset.toString())
        }
        val extraHeaders = addXSideHeader()
        // Building, sending and decoding all run inside runCatching, so the exceptions thrown
        // below end up in result instead of leaving the method.
        val result = runCatching {
            val method = HttpMethod.Get
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(networkClient.baseUrl + path)
                // Parameters are appended after takeFrom, because takeFrom replaces the builder's
                // parameters with those parsed from the URL string.
                parameters.appendAll(queryParameters)
            }
            builder.method = method
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // With ignoreUnknownKeys, decoding still succeeds when the server sends fields that
            // GetEventEmployeesResponse or APIErrorBody do not declare.
            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                // Plain text, empty success and raw channel bodies are returned without JSON decoding
                val type: KClass<*> = GetEventEmployeesResponse::class
                when (type) {
                    String::class -> response.bodyAsText() as GetEventEmployeesResponse
                    SuccessResponse::class -> SuccessResponse() as GetEventEmployeesResponse
                    ByteReadChannel::class -> response.bodyAsChannel() as GetEventEmployeesResponse
                    else -> json.decodeFromString(GetEventEmployeesResponse.serializer(), response.bodyAsText())
                }
            } else {
                // Statuses mapped like a server error, and error responses without a body, carry no API error payload
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // The error body is decoded into APIErrorBody and paired with the trace id header,
                // or an empty string when that header is absent.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
        }
        val error = result.exceptionOrNull()
        // A captured throwable goes to mapError, while a success wraps the decoded value directly.
        return if (error == null) {
            ContentResponse(result.getOrThrow())
        } else {
            ContentResponse(networkClient.mapError(error))
        }
    }
}
