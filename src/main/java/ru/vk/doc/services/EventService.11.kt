/*
 * Sends a POST that returns an event node and wraps the outcome, and reads stored user data to
 * find the selected employee. returnEvent builds the request by hand: a path from the two ids, a
 * JSON body, a bearer token when networkClient has one, and headers from addXSideHeader. It then
 * runs the request and turns non-success statuses into exceptions. runCatching collects any
 * failure, which networkClient.mapError converts into the ContentResponse. The two getters only
 * read userPreferenceManager and make no network call.
 */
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
import io.ktor.http.content.TextContent
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.data.home.EmployeeResponse
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService (
    private val networkClient: NetworkClient,
    private val userPreferenceManager: UserPreferenceManager,
): EventServiceInterface {
    override suspend fun returnEvent(
        values: ReturnRequest,
        eventId: String,
        nodeId: String
    ): ContentResponse<SuccessResponse> {
        val relativeUrl = "/event/${eventId}/${nodeId}/return"
        val extraHeaders = addXSideHeader()
        val getParams = Parameters.Empty
        val result = runCatching {
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.url {
                encodedPath = relativeUrl
                parameters.appendAll(getParams)
                val fullContent = Json {
                    ignoreUnknownKeys = true
                }.encodeToString(values)
                // setBody acts on requestBuilder rather than the URL builder, so the JSON body is
                // attached even though it is set inside the url block.
                requestBuilder.setBody(TextContent(text = fullContent, contentType = ContentType.Application.Json))
            }
            requestBuilder.method = HttpMethod.Post
            requestBuilder.headers {
                // When the token is null, no Authorization header is sent at all.
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                appendAll(extraHeaders)
            }
            val response = HttpStatement(requestBuilder, httpClient).execute()
            val json = Json {
                ignoreUnknownKeys = true
            }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no readable body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body cannot be decoded as APIErrorBody, so only the status and the trace
                // id are thrown; the trace id is an empty string when the header is absent.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // Otherwise the body is parsed as APIErrorBody, with unknown keys ignored; a
                // malformed body throws a serialization exception, which runCatching also catches.
                val body = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(body, response.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }

            // responseClass is always SuccessResponse, so the when always returns a new
            // SuccessResponse() and never reads the success body.
            val responseClass: KClass<*> = SuccessResponse::class
            when (responseClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString<SuccessResponse>(response.bodyAsText())
            }
        }
        // Both the exceptions thrown above and any network or parsing failure end up here and are
        // mapped by networkClient.mapError.
        val exception = result.exceptionOrNull()
        return if (exception == null) {
            ContentResponse(result)
        } else {
            ContentResponse(networkClient.mapError(exception))
        }
    }
    override fun getEmployeeInfo(): EmployeeResponse?{
        // With no selected id, the empty string is used, so only an employee whose id is empty
        // could match; the result is null when there is no user data, no employees, or no match.
        val employeeId = userPreferenceManager.getSelectedEmployeeId()?:""
        val userData = userPreferenceManager.getUserData()
        val employee = userData?.employees?.firstOrNull { it.id == employeeId }
        return employee
    }
    override fun getUserInfo(): UserResponse?{
        return userPreferenceManager.getUserData()
    }
}
