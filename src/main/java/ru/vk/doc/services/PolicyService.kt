/*
 * Wraps the policy endpoints of a JSON HTTP API behind PolicyServiceInterface: listing policies,
 * accepting and confirming acceptance, marking a version read, and counting filters. Each public
 * method only picks a path, URL parameters, extra headers and a body, then passes them to
 * loadJson. loadJson builds the request on the shared NetworkClient and decodes the reply through
 * decodeJsonResponse. Any exception on that path other than cancellation is caught there and comes
 * back as a ContentResponse holding the error mapped by NetworkClient.mapError, rather than being
 * thrown to the caller; cancellation is rethrown.
 */
package ru.vk.doc.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.appendEncodedPathSegments
import io.ktor.http.contentType
import io.ktor.http.headersOf
import io.ktor.http.isSuccess
import io.ktor.http.parametersOf
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.policy.ConfirmAcceptPoliciesRequest
import ru.vk.doc.data.events.models.policy.PolicyAcceptRequest
import ru.vk.doc.data.events.models.policy.PolicyAcceptResponse
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.events.models.policy.PolicyListRequest
import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

class PolicyService(
    val networkClient: NetworkClient,
) : PolicyServiceInterface {

    override suspend fun getPolicyList(
        employeeId: String?,
        request: PolicyListRequest,
    ): ContentResponse<PolicyListResponse> {
        val path = POLICY_LIST
        // A null employeeId sends no query parameters; an id of "42" yields employee=42.
        val parameters = employeeId?.let {
            parametersOf("employee", it)
        } ?: Parameters.Empty
        val additionalHeaders = headersOf("X-Side", "employee")

        return loadJson<PolicyListRequest, PolicyListResponse>(
            method = HttpMethod.Post,
            path = path,
            urlParameters = parameters,
            additionalHeaders = additionalHeaders,
            body = request,
        )
    }

    override suspend fun acceptPolicy(
        policyVersions: List<PolicyEmployeeRequest>,
        signatureType: PolicySignatureType,
    ): ContentResponse<PolicyAcceptResponse?> {
        val path = POLICY_ACCEPT
        val parameters = PolicyAcceptRequest(policyVersions)

        // The body is requested as a raw String, which decodeJsonResponse returns unchanged, so an
        // empty body can be handled here before any JSON decoding.
        val result = loadJson<PolicyAcceptRequest, String>(
            method = HttpMethod.Post,
            path = path,
            urlParameters = Parameters.Empty,
            additionalHeaders = Headers.Empty,
            body = parameters,
        )

        // An empty body means there is nothing to decode
        return result.tryMap { response ->
            if (response.isNotEmpty()) {
                // ignoreUnknownKeys lets the response carry fields that PolicyAcceptResponse lacks
                // without failing the decode.
                val json = Json {
                    ignoreUnknownKeys = true
                }
                json.decodeFromString<PolicyAcceptResponse>(response)
            } else {
                null
            }
        }
    }

    override suspend fun confirmAcceptPolicy(
        code: String,
        policyVersions: List<String>,
    ): ContentResponse<SuccessResponse> {
        val path = POLICY_CONFIRM_ACCEPT
        val parameters = ConfirmAcceptPoliciesRequest(code, policyVersions)

        // For SuccessResponse, decodeJsonResponse never reads the body, so any success status
        // yields a fresh SuccessResponse.
        return loadJson<ConfirmAcceptPoliciesRequest, SuccessResponse>(
            method = HttpMethod.Post,
            path = path,
            urlParameters = Parameters.Empty,
            additionalHeaders = Headers.Empty,
            body = parameters,
        )
    }

    override suspend fun markPolicyRead(
        policyId: String,
        policyVersionId: String,
    ): ContentResponse<SuccessResponse> {
        // The ids go into the path as they are, and appendEncodedPathSegments treats them as
        // already encoded, so a slash inside an id becomes an extra segment.
        val path = "/policy/$policyId/version/$policyVersionId/mark_read"
        val additionalHeaders = headersOf("X-Side", "employee")

        // Unit with a null body marks a call that sends no payload.
        return loadJson<Unit, SuccessResponse>(
            method = HttpMethod.Post,
            path = path,
            urlParameters = Parameters.Empty,
            additionalHeaders = additionalHeaders,
            body = null,
        )
    }

    override suspend fun getPolicyFilterCount(
        employeeId: String?,
    ): ContentResponse<AvailableFilters> {
        val path = POLICY_FILTER_PATH
        val parameters = employeeId?.let {
            // This endpoint takes the employee under the name main_page_employee, unlike the list
            // call's employee parameter.
            parametersOf("main_page_employee", it)
        } ?: Parameters.Empty
        val additionalHeaders = headersOf("X-Side", "employee")

        return loadJson<Unit, AvailableFilters>(
            method = HttpMethod.Get,
            path = path,
            urlParameters = parameters,
            additionalHeaders = additionalHeaders,
            body = null,
        )
    }

    // Sends the request and wraps either the decoded body or the mapped error
    private suspend inline fun <reified B, reified T : Any> loadJson(
        method: HttpMethod,
        path: String,
        urlParameters: Parameters,
        additionalHeaders: Headers,
        body: B?,
    ): ContentResponse<T> {
        // Building, sending and decoding all run inside runCatching, so the HttpException and
        // APIErrorException thrown by decodeJsonResponse land in the error branch below.
        val result = runCatching {
            // The token is read on every call, so a token replaced on networkClient applies from
            // the next request on.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                appendEncodedPathSegments(path)
                parameters.appendAll(urlParameters)
            }
            builder.contentType(ContentType.Application.Json)
            builder.setBody(body)
            builder.method = method
            builder.headers {
                // The bearer token goes first, then the caller's extra headers such as X-Side.
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(additionalHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            decodeJsonResponse<T>(response)
        }
        // The branch is chosen on exceptionOrNull, so getOrThrow in the success branch cannot
        // throw.
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        return if (error == null) {
            ContentResponse(result.getOrThrow())
        } else {
            ContentResponse(networkClient.mapError(error))
        }
    }

    private suspend inline fun <reified T : Any> decodeJsonResponse(response: HttpResponse): T {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // The trace id falls back to an empty string when the header is absent, and it is attached
        // to both exception kinds below.
        val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""

        if (!response.status.isSuccess()) {
            // Statuses mapped like a server error carry no API error body
            if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                // When neither status has an errorMap entry, both lookups give null and compare
                // equal, so such statuses also take this path.
                throw NetworkClient.HttpException(response.status.value, traceId)
            }
            // A blank error body cannot be parsed as APIErrorBody, so only the status code and
            // trace id are reported.
            if (response.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(response.status.value, traceId)
            }
            val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
            throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
        }

        // The reified type picks a special case before generic decoding: String returns the raw
        // text, SuccessResponse ignores the body, and ByteReadChannel hands back the unread
        // stream.
        val kClass = T::class
        if (kClass == String::class) {
            return response.bodyAsText() as T
        }
        if (kClass == SuccessResponse::class) {
            return SuccessResponse() as T
        }
        if (kClass == ByteReadChannel::class) {
            return response.bodyAsChannel() as T
        }
        // A body that fails to decode throws here, and loadJson turns that exception into a mapped
        // error.
        return json.decodeFromString<T>(response.bodyAsText())
    }

    companion object {
        const val API = "/"
        /**
         * These paths start with a slash and reach the URL through appendEncodedPathSegments in
         * loadJson.
         */
        const val POLICY_LIST = "/policy/employee/list"
        const val POLICY_ACCEPT = "/policy/accept"
        const val POLICY_CONFIRM_ACCEPT = "/policy/confirm_accept"
        const val POLICY_EMPLOYEE_PARAMETER_NAME = "employee"

        const val POLICY_FILTER_PATH = "/policy/list/available_filters"
    }
}
