/*
 * Fetches the event types offered when creating an event, scoped to the company of the currently
 * selected employee, via an authenticated GET request. The selected employee id and the user data
 * come from preferences, and the matching employee's company id becomes the company_id query
 * parameter. A successful response is decoded from JSON. A failing status is thrown as an
 * exception, and every exception raised inside the request block is mapped by the network client
 * into an error ContentResponse.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.parametersOf
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CreateEventOptionsEventTypes
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService(
    private val networkClient: NetworkClient,
    private val userPreferenceManager: UserPreferenceManager
) : EventServiceInterface {
    override suspend fun getEventTypes(): ContentResponse<CreateEventOptionsEventTypes> {
        val selectedEmployeeId = userPreferenceManager.getSelectedEmployeeId() ?: ""
        val userData = userPreferenceManager.getUserData()

        // If no employee is selected, or none of the stored employees matches, companyId is empty
        // and the request is still sent.
        val companyId = userData?.employees?.firstOrNull { it.id == selectedEmployeeId }?.company?.id ?: ""

        val networkClient = this.networkClient
        val requestParameters = parametersOf("company_id", companyId)
        val extraHeaders = Headers.Empty

        val result = runCatching {
            val method = HttpMethod.Get
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/event/create_options/event_types"
                parameters.appendAll(requestParameters)
            }
            builder.method = method
            builder.headers {
                // The Authorization header is added only when the client holds a token; otherwise
                // the request goes out unauthenticated.
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets the response carry fields the model lacks without failing
            // decoding.
            val json = Json { ignoreUnknownKeys = true }

            if (response.status.isSuccess()) {
                // This dispatches on the target type: raw text, a new SuccessResponse without
                // reading the body, the raw channel, or else JSON decoding of the body.
                when (CreateEventOptionsEventTypes::class) {
                    String::class -> response.bodyAsText() as CreateEventOptionsEventTypes
                    SuccessResponse::class -> SuccessResponse() as CreateEventOptionsEventTypes
                    ByteReadChannel::class -> response.bodyAsChannel() as CreateEventOptionsEventTypes
                    else -> json.decodeFromString(
                        CreateEventOptionsEventTypes.serializer(),
                        response.bodyAsText()
                    )
                }
            } else {
                // Statuses mapped to the same error as 500 are reported without reading the body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // With a blank body there is no API error to parse, so only the status and trace
                // id are reported.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // If this body is not valid APIErrorBody JSON, the decoding exception is thrown
                // instead and reaches mapError like any other failure.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
        }

        // HttpException, APIErrorException, decoding and transport failures all end up as an error
        // ContentResponse, so this method returns rather than throws for them.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

}
