/*
 * Fetches the event list from the server with a JSON POST and wraps the outcome in a
 * ContentResponse. getEventList builds the request by hand, adding a bearer token when the client
 * holds one and an X-Side header from the current user role, then runs it on the client's
 * HttpClient. A non-success status becomes an HttpException or an APIErrorException carrying the
 * response's trace id. Every exception, decode failures included, becomes the error side of the
 * ContentResponse through mapError.
 */
package ru.vk.doc.services

import io.github.aakira.napier.Napier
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
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.EventListRequest
import ru.vk.doc.data.events.models.EventListResponse
import ru.vk.doc.db.AppDatabase
import ru.vk.doc.db.dao.EventDao
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class EventService(
    private val networkClient: NetworkClient,
    private val appDatabase: AppDatabase,
    private val userPreferenceManager: UserPreferenceManager
) : EventServiceInterface {

    /**
     * Resolved on first access, so the DAO is not requested from the database when the service is
     * constructed.
     */
    private val dao: EventDao by lazy { appDatabase.getEventDAO() }

    fun getNetworkClient(): NetworkClient = networkClient

    private fun dbLog(message: String, exception: Exception? = null) {
        // Debug output goes under the "EventDao" tag and is suppressed in the RELEASE
        // configuration.
        if (Platform.getConfiguration() != PlatformConfiguration.RELEASE) {
            Napier.d(message, exception, "EventDao")
        }
    }

    /**
     * The role is read on every call, so a role change takes effect on the next request.
     */
    private fun addXSideHeader(): Headers {
        return Headers.build {
            append("X-Side", userPreferenceManager.getCurrentUserRole())
        }
    }

    override suspend fun getEventList(filter: EventListRequest): ContentResponse<EventListResponse> {
        val client = networkClient
        val xSideHeaders = addXSideHeader()
        val params = Parameters.Empty
        // Network, HTTP and serialization failures are all captured here, so they reach mapError
        // below instead of propagating to the caller.
        val result = runCatching {
            val token = client.token
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/event/list"
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(filter)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                // Without a token the request is sent with no Authorization header.
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                appendAll(xSideHeaders)
            }
            val response = HttpStatement(builder, client.httpClient).execute()
            // ignoreUnknownKeys lets the server add fields without breaking decoding.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses that map to the same error as 500 are reported without reading the body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty error body cannot be decoded into APIErrorBody, so it is reported as a
                // plain HttpException with the status code only.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                // A missing trace header yields an empty trace id rather than null.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            val responseType: KClass<*> = EventListResponse::class
            // Because responseType is EventListResponse, the body is decoded with its serializer
            // in the else branch.
            when (responseType) {
                String::class -> response.bodyAsText() as EventListResponse
                SuccessResponse::class -> SuccessResponse() as EventListResponse
                ByteReadChannel::class -> response.bodyAsChannel() as EventListResponse
                else -> json.decodeFromString(EventListResponse.serializer(), response.bodyAsText())
            }
        }
        val error = result.exceptionOrNull()
        // On success the decoded list is wrapped. On failure the captured exception is wrapped
        // after mapError converts it.
        return if (error == null) {
            ContentResponse(result.getOrThrow())
        } else {
            ContentResponse(client.mapError(error))
        }
    }

}
