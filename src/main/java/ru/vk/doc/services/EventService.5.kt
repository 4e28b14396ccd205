/*
 * Fetches the list of event cancellation reasons over HTTP and returns it inside a
 * ContentResponse. A GET request is built with an optional bearer token plus extra headers and run
 * through the NetworkClient's HTTP client. Non-success statuses become exceptions. runCatching and
 * fold turn any failure into the response's error field via networkClient.mapError, so callers get
 * failures back as values rather than as thrown exceptions.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CancelReasonListResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import kotlin.reflect.KClass

class EventService(private val networkClient: NetworkClient): EventServiceInterface {

	override suspend fun getEventCancelReasons(): ContentResponse<CancelReasonListResponse> = runCatching {
		val headers = addXSideHeader()
		val params = Parameters.Empty
		val token = networkClient.token
		val httpClient = networkClient.httpClient
		val builder = HttpRequestBuilder().apply {
			url {
				encodedPath = "/event/cancel_reasons"
				parameters.appendAll(params)
			}
			method = HttpMethod.Get
			headers {
				// The Authorization header is added only when the client holds a non-null token.
				token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
				appendAll(headers)
			}
		}
		val response = HttpStatement(builder, httpClient).execute()
		// ignoreUnknownKeys lets bodies with extra fields still decode.
		val json = Json { ignoreUnknownKeys = true }
		// The trace id is attached to every error thrown below, falling back when the header is
		// absent.
		val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""

		if (!response.status.isSuccess()) {
			// Statuses mapped to the same error as 500 carry no usable error body
			if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
				throw NetworkClient.HttpException(response.status.value, traceId)
			}
			// A blank body cannot be decoded, so only the status is reported; a body that fails to
			// decode throws a serialization error, which runCatching also catches.
			if (response.bodyAsText().isBlank()) {
				throw NetworkClient.HttpException(response.status.value, traceId)
			}
			val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
			throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
		}

		val type: KClass<*> = CancelReasonListResponse::class
		// CancelReasonListResponse matches none of the listed classes, so the body is decoded with
		// its serializer.
		when (type) {
			String::class -> response.bodyAsText() as CancelReasonListResponse
			SuccessResponse::class -> SuccessResponse() as CancelReasonListResponse
			ByteReadChannel::class -> response.bodyAsChannel() as CancelReasonListResponse
			else -> json.decodeFromString(CancelReasonListResponse.serializer(), response.bodyAsText())
		}
	}.fold(
		onSuccess = { ContentResponse(content = it) },
		onFailure = { error -> ContentResponse(error = networkClient.mapError(error)) }
	)

}
