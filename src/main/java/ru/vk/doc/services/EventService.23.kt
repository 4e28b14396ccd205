/*
 * Fetches the creation options for an event type from a remote API and returns them wrapped in a
 * ContentResponse. A GET request goes to event/create_options/event_type with query parameters,
 * the client's bearer token and an X-Side header, and runs on the shared HttpClient. A successful
 * body is decoded as CreateEventTypeOptions. Failed statuses become exceptions carrying a trace
 * id, and every failure is turned into an error result by NetworkClient.mapError instead of being
 * thrown to the caller.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import io.ktor.http.headersOf
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CreateEventTypeOptions
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

    // Loads the creation options for an event type and maps the reply or any failure into a result.
    override suspend fun getCreationOptionsByEventType(
        eventTypeId: String,
        parentEventId: String?
    ): ContentResponse<CreateEventTypeOptions> {
        val params = parameters {
            set("event_type_id", eventTypeId)
            // The parent_event_id parameter is sent only when a parent id is given, so a null
            // leaves it out of the query.
            parentEventId?.let { set("parent_event_id", it) }
        }
        val requestHeaders = headersOf("X-Side", "employee")
        return try {
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                appendPathSegments("event", "create_options", "event_type")
                parameters.appendAll(params)
            }
            builder.method = HttpMethod.Get
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // With ignoreUnknownKeys, extra fields in the reply do not make decoding fail.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // If the trace header is missing, the exceptions below get an empty trace id.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // A status whose errorMap entry equals the one for 500 throws a bare HttpException
                // without reading the body.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // A non-blank error body is decoded as APIErrorBody. If that decoding fails, the
                // catch below maps the failure instead.
                val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            // The body is read according to the expected result type.
            val type: KClass<*> = CreateEventTypeOptions::class
            val options: CreateEventTypeOptions = when (type) {
                String::class -> response.bodyAsText() as CreateEventTypeOptions
                SuccessResponse::class -> SuccessResponse() as CreateEventTypeOptions
                ByteReadChannel::class -> response.bodyAsChannel() as CreateEventTypeOptions
                else -> json.decodeFromString<CreateEventTypeOptions>(response.bodyAsText())
            }
            ContentResponse(options)
        } catch (e: Throwable) {
            // This also catches the exceptions thrown above, so the caller gets a ContentResponse
            // in every case.
            ContentResponse(networkClient.mapError(e))
        }
    }

}
