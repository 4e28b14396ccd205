/*
 * Builds an authenticated JSON POST to /event that creates an event owned by the selected
 * employee, and sends it with the shared NetworkClient's HTTP client and token. A success reply is
 * decoded into CreateEventResponse and a failure becomes HttpException or APIErrorException, each
 * carrying the X-Mayday-Trace-Id header. Every exception thrown along the way is handed to
 * networkClient.mapError, so callers always get a ContentResponse rather than an exception.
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
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.headersOf
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.AssignedRole
import ru.vk.doc.data.events.models.CreateEventRequest
import ru.vk.doc.data.events.models.CreateEventResponse
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

/**
 * Sends new events to the server as the employee, then reads the reply
 * and turns it into a success or an error result.
 */
class EventService(
    private val networkClient: NetworkClient,
    private val userPreferenceManager: UserPreferenceManager
) : EventServiceInterface {

    // ========== Event Management ==========

    override suspend fun createNewEvent(
        eventTypeId: String,
        assignedRoles: List<AssignedRole>,
        parentEventId: String?
    ): ContentResponse<CreateEventResponse> {
        // With no selected employee, the owner id falls back to an empty string instead of
        // stopping the call.
        val ownerId = userPreferenceManager.getSelectedEmployeeId() ?: ""
        // The role is stored before the request is sent, so it stays set even if the request later
        // fails.
        userPreferenceManager.setCurrentUserRole("employee")

        val request = CreateEventRequest(eventTypeId, ownerId, assignedRoles, parentEventId)
        // These headers are appended after Authorization in the headers block below.
        val extraHeaders: Headers = headersOf("X-Side", "employee")
        val queryParameters = Parameters.Empty

        // Any exception thrown inside this block, including the ones thrown deliberately below,
        // ends up in onFailure.
        return runCatching {
            val method = HttpMethod.Post
            val token = networkClient.token
            val httpClient = networkClient.httpClient

            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/event"
                parameters.appendAll(queryParameters)
                // Content type and body are set on the outer builder, so they apply to the request
                // even though they are written inside the url block.
                builder.contentType(ContentType.Application.Json)
                builder.setBody(request)
            }
            builder.method = method
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(extraHeaders)
            }

            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys are ignored, so extra fields in a reply do not make decoding fail.
            val json = Json { ignoreUnknownKeys = true }

            if (response.status.isSuccess()) {
                // Raw text, a bare success marker and raw channels are passed through without decoding
                val kClass: KClass<*> = CreateEventResponse::class
                // kClass is always CreateEventResponse::class, so the else branch decodes the body
                // as JSON.
                when (kClass) {
                    String::class -> response.bodyAsText() as CreateEventResponse
                    SuccessResponse::class -> SuccessResponse() as CreateEventResponse
                    ByteReadChannel::class -> response.bodyAsChannel() as CreateEventResponse
                    else -> json.decodeFromString(CreateEventResponse.serializer(), response.bodyAsText())
                }
            } else {
                // Statuses mapped like a server error carry no readable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    // Here the trace id is the only detail kept, and it is empty when the header
                    // is missing.
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty or whitespace-only error body also yields a plain HttpException with
                // the status code.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorText = response.bodyAsText()
                // If the body is not valid APIErrorBody JSON, the decoding exception goes to
                // mapError in place of APIErrorException.
                val body = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

}
