/*
 * Fetches one page of employee options for the event filter from the backend and wraps the outcome
 * in a ContentResponse. The request carries the search text, the paging values, the selected
 * company id when there is one, an optional bearer token and the headers from addXSideHeader. A
 * successful body decodes as a JSON list. Any failure inside runCatching goes to
 * networkClient.mapError, so errors come back as a ContentResponse instead of escaping the method.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import io.ktor.http.path
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.events.models.CompanyEmployeeFilterValueItem
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class EventService(
    private val networkClient: NetworkClient,
    private val userPreferenceManager: UserPreferenceManager,
) : EventServiceInterface {

    override suspend fun searchEventCompanyEmployee(
        searchText: String,
        limit: Int,
        offset: Int
    ): ContentResponse<List<CompanyEmployeeFilterValueItem>> {
        val requestParameters = parameters {
            set("query", searchText)
            set("limit", limit.toString())
            set("offset", offset.toString())
            // company_id is sent only when a company is selected; otherwise the search runs
            // without that filter.
            userPreferenceManager.getSelectedCompanyId()?.let {
                set("company_id", it)
            }
        }
        val xSideHeaders = addXSideHeader()

        return runCatching {
            // A null token leaves out the Authorization header, and the request is still sent.
            val token = networkClient.token
            val request = HttpRequestBuilder().apply {
                url {
                    path("/event/available_filters/employee_options")
                    parameters.appendAll(requestParameters)
                }
                method = HttpMethod.Get
                headers {
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    appendAll(xSideHeaders)
                }
            }

            val response = HttpStatement(request, networkClient.httpClient).execute()
            // ignoreUnknownKeys keeps extra server fields from failing the decoding of either the
            // list or the error body.
            val json = Json { ignoreUnknownKeys = true }

            with(json) {
                if (response.status.isSuccess()) {
                    decodeFromString(
                        ListSerializer(CompanyEmployeeFilterValueItem.serializer()),
                        response.bodyAsText()
                    )
                } else {
                    // Statuses mapped like a server error carry no usable body
                    if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                        throw NetworkClient.HttpException(response.status.value, response.headers["X-Mayday-Trace-Id"] ?: "")
                    }
                    // A blank body gives an HttpException with the status and the trace id, which
                    // is an empty string when the header is absent. Otherwise the body is read as
                    // an APIErrorBody, and if that decoding throws, the decoding error is what
                    // reaches mapError.
                    if (response.bodyAsText().isBlank()) {
                        throw NetworkClient.HttpException(response.status.value, response.headers["X-Mayday-Trace-Id"] ?: "")
                    } else {
                        throw NetworkClient.APIErrorException(
                            NetworkError(
                                decodeFromString(APIErrorBody.serializer(), response.bodyAsText()),
                                response.headers["X-Mayday-Trace-Id"] ?: ""
                            )
                        )
                    }
                }
            }
        }.fold(
            onSuccess = {
                ContentResponse(it)
            },
            onFailure = {
                ContentResponse(networkClient.mapError(it))
            }
        )
    }
}
