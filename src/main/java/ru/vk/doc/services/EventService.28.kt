/*
 * Provides event-related operations: clearing and inspecting a local event cache, and uploading
 * competency evaluations to the server. Cache calls go through getDao(), and any exception is
 * logged with dbLog instead of being rethrown. competencyEval reads the X-Side headers and the
 * token from networkClient, then sends a multipart POST. Every outcome, whether success, HTTP
 * error, API error body or a thrown failure, ends up in a ContentResponse that is returned to the
 * caller.
 */
package ru.vk.doc.services

import io.github.aakira.napier.Napier
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.db.entity.EventPersistenceModel
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService(
    private val networkClient: NetworkClient
) : EventServiceInterface {

    /**
     * Failures are only logged, so the caller cannot tell whether the cache was actually emptied.
     */
    override suspend fun clearEventCache() {
        try {
            getDao().deleteAllEvents()
        } catch (exception: Exception) {
            dbLog("[DB] clearEventCache Exception: $exception", exception)
        }
    }

    override suspend fun getAllEventCacheDebugInfo(): List<EventPersistenceModel>? {
        // In the RELEASE configuration the DAO is never queried.
        if (Platform.configuration == PlatformConfiguration.RELEASE) {
            return null
        }
        return try {
            getDao().getAllEvents()
        } catch (exception: Exception) {
            dbLog("[DB] getAllEventCacheDebugInfo Exception: $exception", exception)
            // A database failure returns the same null as the release case.
            null
        }
    }

    override suspend fun competencyEval(
        eventId: String, nodeId: String, competencyValues: List<Pair<String, String>>
    ): ContentResponse<SuccessResponse> {
        val path = "/event/$eventId/$nodeId/competency_eval"
        Napier.d { "competencyValues $competencyValues" }
        // Headers and token are read once, before the request is built.
        val xSideHeaders = addXSideHeader()
        val token = networkClient.token
        val response = ContentResponse<SuccessResponse>()
        try {
            // Multipart POST with each competency value sent as a form field
            val httpResponse = networkClient.httpClient.post {
                url {
                    takeFrom(networkClient.baseUrl)
                    // Assigning encodedPath after takeFrom replaces any path that baseUrl carries
                    // with the event path.
                    encodedPath = path
                }
                headers.appendAll(xSideHeaders)
                // An Authorization header is sent only when a token exists.
                token?.let { bearerAuth(it) }
                setBody(MultiPartFormDataContent(formData {
                    // Pairs become form parts in list order, and a repeated key yields separate
                    // parts.
                    competencyValues.forEach { (key, value) -> append(key, value) }
                }))
            }
            // ignoreUnknownKeys lets error bodies carry fields that APIErrorBody does not declare.
            val json = Json { ignoreUnknownKeys = true }
            if (httpResponse.status.isSuccess()) {
                // The success body is not read; an empty SuccessResponse is returned
                response.setContent(SuccessResponse())
            } else {
                // Codes mapped like 500 (or unmapped) are reported without parsing the body
                if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body ends as HttpException with the status and the trace id, or an
                // empty string if the header is absent.
                if (httpResponse.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A body that does not match APIErrorBody throws during decoding, and the catch
                // below maps that error too.
                val body = json.decodeFromString(APIErrorBody.serializer(), httpResponse.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(body, httpResponse.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }
        } catch (throwable: Throwable) {
            // The exceptions thrown inside the try also land here, so the caller only ever sees
            // them as the mapped error response.
            response.setErrorResponse(networkClient.mapError(throwable))
        }
        return response
    }
}
