/*
 * Queries the backend for the participant options of an event type role and returns them wrapped
 * in a ContentResponse. The request is built by hand from the NetworkClient's base URL, bearer
 * token and shared HTTP client, and sent as a GET with an employee side header. A successful reply
 * is decoded as JSON. Every exception raised along the way, including the HTTP and API error
 * exceptions thrown for non-success statuses, is caught by runCatching and turned into an error
 * response by the network client's mapError.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.headersOf
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CreateEventTypeParticipantOptions
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService(private val networkClient: NetworkClient) : EventServiceInterface {

  // Searches the participants that can be chosen for a role of an event type;
  // any failure is mapped by the network client into the returned ContentResponse.
  override suspend fun searchEventTypeParticipant(
    eventTypeId: String,
    roleId: String,
    searchText: String,
    limit: Int,
    offset: Int,
  ): ContentResponse<CreateEventTypeParticipantOptions> {
    // set replaces any earlier value for the same name, so each of the five parameters appears
    // exactly once in the query.
    val requestParameters = parameters {
      set("event_type_id", eventTypeId)
      set("role_id", roleId)
      set("search", searchText)
      set("limit", limit.toString())
      set("offset", offset.toString())
    }
    val requestHeaders = headersOf("X-Side", "employee")
    return runCatching {
      val method = HttpMethod.Get
      // The token is read at call time, so the request carries whatever token the client holds at
      // that moment.
      val token = networkClient.token
      val httpClient = networkClient.httpClient
      val builder = HttpRequestBuilder()
      builder.url {
        takeFrom(networkClient.baseUrl)
        path("/event/create_options/event_type/participant_options")
        // takeFrom copies the base URL first and appendAll then adds to it, so any query
        // parameters already in the base URL are kept alongside these.
        parameters.appendAll(requestParameters)
      }
      builder.method = method
      builder.headers {
        append(HttpHeaders.Authorization, "Bearer $token")
        appendAll(requestHeaders)
      }
      val response = HttpStatement(builder, httpClient).execute()
      // Unknown keys are ignored, so extra fields in the error body or the result body do not make
      // decoding fail.
      val json = Json { ignoreUnknownKeys = true }
      if (!response.status.isSuccess()) {
        // Statuses mapped like a server error carry no error body worth reading
        if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
          // The trace id header is passed along for diagnostics, with an empty string when the
          // response lacks it.
          throw NetworkClient.HttpException(response.status.value, response.headers["X-Mayday-Trace-Id"] ?: "")
        }
        // A blank body cannot be decoded as APIErrorBody, so only the status is reported.
        if (response.bodyAsText().isBlank()) {
          throw NetworkClient.HttpException(response.status.value, response.headers["X-Mayday-Trace-Id"] ?: "")
        }
        // If this decode fails, the serialization exception is still caught by runCatching and
        // mapped like any other failure.
        val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
        throw NetworkClient.APIErrorException(
          NetworkError(errorBody, response.headers["X-Mayday-Trace-Id"] ?: "")
        )
      }
      val resultClass: KClass<*> = CreateEventTypeParticipantOptions::class
      if (resultClass == String::class) {
        response.bodyAsText() as CreateEventTypeParticipantOptions
      } else if (resultClass == SuccessResponse::class) {
        SuccessResponse() as CreateEventTypeParticipantOptions
      } else if (resultClass == ByteReadChannel::class) {
        response.bodyAsChannel() as CreateEventTypeParticipantOptions
      } else {
        json.decodeFromString<CreateEventTypeParticipantOptions>(response.bodyAsText())
      }
    }.fold(onSuccess = { ContentResponse(it) }, onFailure = { ContentResponse(networkClient.mapError(it)) })
  }
}
