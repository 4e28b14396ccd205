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
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.headersOf
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import io.ktor.http.parametersOf
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.AssignedRole
import ru.vk.doc.data.events.models.BatchSignResponse
import ru.vk.doc.data.events.models.CacheFileResponse
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.data.events.models.CancelReasonListResponse
import ru.vk.doc.data.events.models.CompanyEmployeeFilterValueItem
import ru.vk.doc.data.events.models.CreateEventBatchDocumentZipRequest
import ru.vk.doc.data.events.models.CreateEventBatchDocumentZipResponse
import ru.vk.doc.data.events.models.CreateEventOptionsEventTypes
import ru.vk.doc.data.events.models.CreateEventRequest
import ru.vk.doc.data.events.models.CreateEventResponse
import ru.vk.doc.data.events.models.CreateEventTypeOptions
import ru.vk.doc.data.events.models.CreateEventTypeParticipantOptions
import ru.vk.doc.data.events.models.Event
import ru.vk.doc.data.events.models.EventCatalogAttributes
import ru.vk.doc.data.events.models.EventListRequest
import ru.vk.doc.data.events.models.EventListResponse
import ru.vk.doc.data.events.models.GetEventBatchDocumentZipResponse
import ru.vk.doc.data.events.models.GetEventEmployeesResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.home.EmployeeResponse
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.data.requests.PepBatchSignRequest
import ru.vk.doc.data.requests.PepSignEvent
import ru.vk.doc.db.AppDatabase
import ru.vk.doc.db.dao.EventDao
import ru.vk.doc.db.dto.EventDTO
import ru.vk.doc.db.entity.EventPersistenceModel
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.DTO.UploadBatchRequestDTO
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.CachedFileFormBuilder
import ru.vk.doc.network.CachedFileHeadersConfigurer
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.events.helpers.convertToDTO
import ru.vk.doc.utils.extensions.extractDocumentInfoAttributes

private const val EVENT_URL = "/event"

class EventService(
    private val networkClient: NetworkClient,
    private val appDatabase: AppDatabase,
    private val userPreferenceManager: UserPreferenceManager
) : EventServiceInterface {

    /**
     * Resolved on first access, so the DAO is not requested from the database when the service is
     * constructed.
     */
    private val dao: EventDao by lazy { appDatabase.eventDAO }

    fun getNetworkClient(): NetworkClient = networkClient

    private fun dbLog(message: String, exception: Exception? = null) {
        // Debug output goes under the "EventDao" tag and is suppressed in the RELEASE
        // configuration.
        if (Platform.configuration != PlatformConfiguration.RELEASE) {
            Napier.d(message, exception, "EventDao")
        }
    }

    /**
     * The role is read on every call, so a role change takes effect on the next request.
     */
    private fun addXSideHeader(): Headers {
        return Headers.build {
            append("X-Side", userPreferenceManager.currentUserRole ?: "employee")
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


    /*
     * Fetches the event types offered when creating an event, scoped to the company of the currently
     * selected employee, via an authenticated GET request. The selected employee id and the user data
     * come from preferences, and the matching employee's company id becomes the company_id query
     * parameter. A successful response is decoded from JSON. A failing status is thrown as an
     * exception, and every exception raised inside the request block is mapped by the network client
     * into an error ContentResponse.
     */
    override suspend fun getEventTypes(): ContentResponse<CreateEventOptionsEventTypes> {
        val selectedEmployeeId = userPreferenceManager.selectedEmployeeId ?: ""
        val userData = userPreferenceManager.userData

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


    /*
     * Builds an authenticated JSON POST to /event that creates an event owned by the selected
     * employee, and sends it with the shared NetworkClient's HTTP client and token. A success reply is
     * decoded into CreateEventResponse and a failure becomes HttpException or APIErrorException, each
     * carrying the X-Mayday-Trace-Id header. Every exception thrown along the way is handed to
     * networkClient.mapError, so callers always get a ContentResponse rather than an exception.
     */

    // ========== Event Management ==========

    override suspend fun createNewEvent(
        eventTypeId: String,
        assignedRoles: List<AssignedRole>?,
        parentEventId: String?
    ): ContentResponse<CreateEventResponse> {
        // With no selected employee, the owner id falls back to an empty string instead of
        // stopping the call.
        val ownerId = userPreferenceManager.selectedEmployeeId ?: ""
        // The role is stored before the request is sent, so it stays set even if the request later
        // fails.
        userPreferenceManager.currentUserRole = "employee"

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


    /*
     * Fetches one event by id and returns either the decoded event or the mapped failure inside a
     * ContentResponse, rather than throwing.
     */

    /**
     * Метод получения тела конкретного события
     *
     * @param eventId уникальный идентификатор события
     * @return модель дата-класса [ContentResponse]
     */
    override suspend fun getDetailEvent(
        eventId: String
    ): ContentResponse<Event> {
        // A failed request, such as eventId "42" calling "/event/42", is captured here instead of
        // propagating.
        val responseBlock = runCatching {
            networkClient.getData<Event>("/event/$eventId", headers = addXSideHeader())
        }

        val error = responseBlock.exceptionOrNull()

        // Success hands on the client's response and a thrown failure becomes errorResponse, built
        // from the caught throwable.
        return if (error == null) responseBlock.getOrThrow() else
            ContentResponse(errorResponse = networkClient.mapError(ex = error))
    }

    /*
     * Fetches the list of event cancellation reasons over HTTP and returns it inside a
     * ContentResponse. A GET request is built with an optional bearer token plus extra headers and run
     * through the NetworkClient's HTTP client. Non-success statuses become exceptions. runCatching and
     * fold turn any failure into the response's error field via networkClient.mapError, so callers get
     * failures back as values rather than as thrown exceptions.
     */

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
		onFailure = { error -> ContentResponse(errorResponse = networkClient.mapError(error)) }
	)


    /*
     * Sends a document to an event's upload endpoint as a multipart form and turns the HTTP outcome
     * into a ContentResponse. The single method adds the document to the caller's files map and builds
     * text fields from the attributes. It then posts to the client's base URL with the extra side
     * headers and a bearer token taken from the network client, and reads either a success or an
     * error. Failures raised inside the request block are passed to the network client's error mapper
     * and returned in errorResponse instead of being thrown.
     */

    /**
     * Загрузка файла.
     *
     * @param eventId ID мероприятия.
     * @param nodeId ID узла.
     *
     * @param document файл.
     *
     * @param attributes Доп данные.
     *
     * @param files файлы формы, сюда же добавляется document.
     *
     * @return ContentResponse<SuccessResponse>.
     */
    override suspend fun uploadDocumentEvent(
        eventId: String,
        nodeId: String,
        document: FileAttributeDTO,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        val pathPlaceholder = "/event/$eventId/$nodeId/upload"
        // An existing "document" entry is replaced in a copy of the caller's map, and the
        // document is then sent as a file part under that name along with the other files.
        val files = files.toMutableMap()
        files["document"] = document
        val formParams = attributes.extractDocumentInfoAttributes()
        val requestHeaders = addXSideHeader()
        val fileData = emptyList<FileAttributeDTO>()
        val token = networkClient.token
        val response = ContentResponse<SuccessResponse>()
        try {
            val httpResponse = networkClient.httpClient.post {
                url {
                    takeFrom(networkClient.baseUrl)
                    appendPathSegments(pathPlaceholder)
                    headers {
                        appendAll(requestHeaders)
                        append(HttpHeaders.Authorization, "Bearer $token")
                    }
                }
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            // Each attribute pair from the extracted map becomes a plain text form
                            // field with the same key.
                            formParams.forEach { (key, value) -> append(key, value) }
                            fileData.forEach { file ->
                                append("file", file.bytes, Headers.build {
                                    append(HttpHeaders.ContentType, file.setApplicationType())
                                    append(HttpHeaders.ContentDisposition, "filename=\"${file.fileName}\"")
                                })
                            }
                            // Each map entry becomes one file part named by its key, carrying the
                            // DTO's bytes, its MIME type and a Content-Disposition filename.
                            files.forEach { (key, file) ->
                                append(key, file.bytes, Headers.build {
                                    append(HttpHeaders.ContentType, file.setApplicationType())
                                    append(HttpHeaders.ContentDisposition, "filename=\"${file.fileName}\"")
                                })
                            }
                        }
                    )
                )
                onUpload { _, _ -> }
            }

            // ignoreUnknownKeys lets the error body decode even when the server sends fields that
            // APIErrorBody does not declare.
            val json = Json { ignoreUnknownKeys = true }
            if (httpResponse.status.isSuccess()) {
                // The body is read according to the expected response type
                val responseClass: KClass<*> = SuccessResponse::class
                // responseClass is fixed to SuccessResponse, so this when always takes the
                // SuccessResponse branch: content becomes a new default SuccessResponse and the
                // body is not read.
                response.content = when (responseClass) {
                    String::class -> httpResponse.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> httpResponse.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString<SuccessResponse?>(httpResponse.bodyAsText())
                }
                return response
            }

            // A status whose errorMap entry equals the entry for 500 raises HttpException with the
            // status and the trace header, or an empty string if the header is absent; for
            // example, 500 itself matches.
            if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // A blank body has no error JSON to decode, so only the status and trace id are
            // reported.
            if (httpResponse.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // Otherwise the body is decoded as APIErrorBody and wrapped, together with the trace
            // id, in an APIErrorException.
            val errorBody = json.decodeFromString<APIErrorBody>(httpResponse.bodyAsText())
            throw NetworkClient.APIErrorException(
                NetworkError(errorBody, httpResponse.headers["X-Mayday-Trace-Id"] ?: "")
            )
        } catch (e: Throwable) {
            // Every throw in the try ends here, including the three above, and mapError turns it
            // into errorResponse while content stays unset.
            response.errorResponse = networkClient.mapError(e)
            return response
        }
    }


    /*
     * Uploads a batch of documents for an event node as one multipart form, writing each document's
     * fields into the caller's attribute and file maps before the network client posts both together.
     */

    /**
     * The passed maps are changed in place, so any entries they already hold are sent as well; an
     * empty document list leaves them unchanged.
     */
    override suspend fun uploadBatchDocumentEvent(
        eventId: String,
        nodeId: String,
        requestDTO: UploadBatchRequestDTO,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>
    ): ContentResponse<SuccessResponse> {
        val url = "/event/$eventId/$nodeId/upload_batch"
        val attributes = attributes.toMutableMap()
        val files = files.toMutableMap()

        // Each document becomes a set of indexed multipart fields
        requestDTO.documents.forEachIndexed { index, item ->
            attributes["documents[$index][document_number]"] = item.documentNumber
            attributes["documents[$index][document_date]"] = item.documentDate
            attributes["documents[$index][node_id]"] = item.nodeId
            // The file key uses the same index as the text fields, so the third document's file
            // goes under documents[2][document].
            files["documents[$index][document]"] = item.document.convertToDTO()
        }

        return networkClient.sendFormWithAttributes<SuccessResponse>(
            path = url,
            attributes = attributes,
            fileDataParameters = files,
            headers = addXSideHeader()
        )
    }


    /*
     * Posts a document-generation request for an event node as multipart form data and reports upload
     * progress as a fraction between 0 and 1. Non-null attributes become text parts, and each file
     * becomes an octet-stream part. Every failure inside runCatching lands in getOrElse and is turned
     * into errorResponse by networkClient.mapError instead of propagating. This covers transport
     * errors, decoding errors and the exceptions thrown deliberately for non-success statuses. The
     * service holds no state; the HTTP client and token come from the shared NetworkClient.
     */
    // Sends the attributes and files as a multipart upload and maps the reply,
    // or any failure, into a ContentResponse.
    override suspend fun generateDocumentEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
        progressBlock: ((Float) -> Unit)?
    ): ContentResponse<SuccessResponse> {
        // Both paths return this same object, with content set on success or errorResponse set on
        // failure.
        val response = ContentResponse<SuccessResponse>()
        return runCatching {
            // appendPathSegments below treats the slashes in this string as separators between
            // segments, so the ids fill two separate path segments.
            val urlPath = "/event/${eventId}/${nodeId}/generate_document_from_template"
            val formAttributes = attributes.extractDocumentInfoAttributes()
            val headers = addXSideHeader()
            // The token is read once and sent as a Bearer credential.
            val token = networkClient.token
            val httpResponse: HttpResponse =
                networkClient.httpClient.post {
                    url {
                        appendPathSegments(urlPath)
                    }
                    // Headers from addXSideHeader are appended first, and Authorization is added
                    // after them.
                    this.headers.appendAll(headers)
                    token?.let { header(HttpHeaders.Authorization, "Bearer $it") }
                    val formData2 = formData {
                        formAttributes.forEach { (key, value) ->
                            if (value != null) {
                                append(key, value)
                            }
                        }
                        // The map key becomes the form field name, and the DTO's fileName goes
                        // into the part's Content-Disposition.
                        files.forEach { (key, value) ->
                            append(
                                key = key,
                                value = value.bytes,
                                headers = Headers.build {
                                    append(HttpHeaders.ContentType, "application/octet-stream")
                                    append(HttpHeaders.ContentDisposition, "filename=${value.fileName}")
                                }
                            )
                        }
                    }
                    setBody(MultiPartFormDataContent(formData2))
                    onUpload { bytesSentTotal, contentLength ->
                        if (contentLength != null && contentLength > 0) {
                            progressBlock?.invoke((bytesSentTotal.toFloat() / contentLength.toFloat()))
                        }
                    }
                }

            // ignoreUnknownKeys lets response bodies carrying extra fields still decode.
            val json = Json { ignoreUnknownKeys = true }
            if (httpResponse.status.isSuccess()) {
                // kClass is always SuccessResponse::class, so the when always takes the
                // SuccessResponse branch and the success body is never read.
                val kClass: KClass<*> = SuccessResponse::class
                val content: SuccessResponse? = when (kClass) {
                    String::class -> httpResponse.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> httpResponse.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString(
                        SuccessResponse.serializer().nullable,
                        httpResponse.bodyAsText()
                    )
                }
                response.content = content
                response
            } else {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body has nothing to decode into APIErrorBody, so only the status and
                // trace id are carried.
                if (httpResponse.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // If this body is not valid APIErrorBody JSON, decoding throws, and that exception
                // is also routed to mapError.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), httpResponse.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(errorBody, httpResponse.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }
        }.getOrElse {
            // The Throwable caught by runCatching is whatever was thrown above, so mapError alone
            // decides the shape of errorResponse.
            response.errorResponse = networkClient.mapError(it)
            response
        }
    }

    /*
     * Sends an authenticated JSON POST that cancels one event and returns the outcome as a
     * ContentResponse rather than throwing. The request takes its base URL, bearer token and HTTP
     * client from the shared NetworkClient, and extra headers from addXSideHeader. Any non-2xx status
     * is raised inside runCatching as an HttpException or APIErrorException. Every failure then goes
     * through the client's mapError, so callers only inspect data or error.
     */

    override suspend fun cancelEvent(
        eventId: String,
        values: CancelEventRequest
    ): ContentResponse<SuccessResponse> {
        val client = networkClient
        val path = "/event/$eventId/cancel"
        val extraHeaders = addXSideHeader()
        val params = Parameters.Empty
        // Building, sending and decoding all run inside runCatching, so no exception escapes
        // cancelEvent.
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(client.baseUrl + path)
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(values)
            }
            builder.method = method
            builder.headers {
                appendAll(extraHeaders)
                append(HttpHeaders.Authorization, "Bearer $token")
            }
            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys are ignored, so extra fields in a response body do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like 500 carry no parsable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body cannot be decoded as APIErrorBody, so it is reported as an
                // HttpException instead; a missing trace header becomes an empty string.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val body = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
            // kClass is always SuccessResponse, so the when always takes its second branch and
            // returns a fresh SuccessResponse without reading the body.
            val kClass: KClass<*> = SuccessResponse::class
            when (kClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString<SuccessResponse>(response.bodyAsText())
            }
        }
        val error = result.exceptionOrNull()
        return if (error == null) {
            ContentResponse(content = result.getOrThrow())
        } else {
            // mapError turns any caught throwable, including the exceptions thrown above, into the
            // response's error field.
            ContentResponse(errorResponse = client.mapError(error))
        }
    }

    /*
     * Sends an authenticated POST that marks one document of one event as read for the employee side,
     * and wraps the outcome in a ContentResponse. The request is built by hand from the shared
     * NetworkClient's current token and HTTP client, then executed once. Non-success statuses are
     * turned into HttpException or APIErrorException, and every exception raised inside runCatching is
     * passed to networkClient.mapError.
     */

    override suspend fun markDocumentRead(eventId: String, documentId: String): ContentResponse<SuccessResponse> {
        val path = "/event/$eventId/document/$documentId/mark_read"
        val headers = headersOf("X-Side", "employee")
        val params = Parameters.Empty
        val result = runCatching {
            val method = HttpMethod.Post
            // The token is read on every call, so a token the client receives later applies to the
            // next request.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = path
                parameters.appendAll(params)
            }
            builder.method = method
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(headers)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets error bodies carry extra fields without failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty or whitespace-only body cannot be decoded, so only the status and trace
                // id are kept, with an empty string when the header is absent.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A body that does not parse as APIErrorBody throws here and is also handled by
                // mapError.
                val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            // The reply is read according to the expected result type
            val type: KClass<*> = SuccessResponse::class
            // Because type is fixed to SuccessResponse::class, the second branch is the one taken,
            // and it returns an empty SuccessResponse without reading the body.
            when (type) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString<SuccessResponse>(response.bodyAsText())
            }
        }
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

    /*
     * Sends a POST that returns an event node and wraps the outcome, and reads stored user data to
     * find the selected employee. returnEvent builds the request by hand: a path from the two ids, a
     * JSON body, a bearer token when networkClient has one, and headers from addXSideHeader. It then
     * runs the request and turns non-success statuses into exceptions. runCatching collects any
     * failure, which networkClient.mapError converts into the ContentResponse. The two getters only
     * read userPreferenceManager and make no network call.
     */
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
            ContentResponse(result.getOrThrow())
        } else {
            ContentResponse(networkClient.mapError(exception))
        }
    }
    override fun getEmployeeInfo(): EmployeeResponse?{
        // With no selected id, the empty string is used, so only an employee whose id is empty
        // could match; the result is null when there is no user data, no employees, or no match.
        val employeeId = userPreferenceManager.selectedEmployeeId?:""
        val userData = userPreferenceManager.userData
        return userData?.employees?.firstOrNull { it.id == employeeId }
    }
    override fun getUserInfo(): UserResponse?{
        return userPreferenceManager.userData
    }

    /*
     * Fetches the validator list for one event node over HTTP and wraps the outcome in a
     * ContentResponse. getValidators builds an authenticated GET request and runs it on the
     * NetworkClient's httpClient. Non-success statuses become exceptions. runCatching catches any
     * exception from the token fetch, the request or decoding, and mapError converts it, so callers
     * get a ContentResponse instead of a thrown error.
     */


    override suspend fun getValidators(
        eventId: String,
        nodeId: String
    ): ContentResponse<List<ValidatorInner>> {
        val path = "/event/$eventId/$nodeId/validators"
        val xSideHeader = addXSideHeader()
        val params = Parameters.Empty
        return runCatching {
            // The token is fetched inside runCatching, so a failure here goes through mapError
            // like any other error.
            val token = networkClient.token
            val request = HttpRequestBuilder().apply {
                url {
                    encodedPath = path
                    parameters.appendAll(params)
                }
                method = HttpMethod.Get
                headers {
                    append(HttpHeaders.Authorization, "Bearer $token")
                    appendAll(xSideHeader)
                }
            }
            val response = HttpStatement(request, networkClient.httpClient).execute()
            // ignoreUnknownKeys lets error and content bodies carry extra fields without failing
            // to decode.
            val json = Json {
                ignoreUnknownKeys = true
                useArrayPolymorphism = true
            }
            if (!response.status.isSuccess()) {
                // A status whose errorMap entry equals the entry for 500 throws HttpException with
                // only the status and the X-Mayday-Trace-Id header, which is empty when absent.
                // The body is not read.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                } else {
                    // Any other failure decodes the body as APIErrorBody, unless the body is
                    // blank, which throws the same HttpException as above.
                    if (response.bodyAsText().isBlank()) {
                        throw NetworkClient.HttpException(
                            response.status.value,
                            response.headers["X-Mayday-Trace-Id"] ?: ""
                        )
                    } else {
                        val errorResponse: APIErrorBody =
                            json.decodeFromString(response.bodyAsText())
                        throw NetworkClient.APIErrorException(
                            NetworkError(errorResponse, response.headers["X-Mayday-Trace-Id"] ?: "")
                        )
                    }
                }
            }
            // Body handling is chosen by the expected response type
            val responseType: KClass<*> = List::class
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            val content: List<ValidatorInner> = when (responseType) {
                String::class -> response.bodyAsText() as List<ValidatorInner>
                SuccessResponse::class -> SuccessResponse() as List<ValidatorInner>
                ByteReadChannel::class -> response.bodyAsChannel() as List<ValidatorInner>
                else -> json.decodeFromString(response.bodyAsText())
            }
            content
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }


    /*
     * Sends authenticated HTTP requests for event nodes and turns each outcome into a ContentResponse
     * holding either a value or a mapped error. sendSignCode builds the event, node and action path
     * and hands it to the inline helper sendDataJson. That helper reads the client's token and HTTP
     * client, runs the request and chooses how to read the body from the requested type. Error
     * statuses and any thrown exception are raised inside runCatching and folded into an error through
     * networkClient.mapError.
     */

    /**
     * Sends a request to [urlPath] and decodes the response into [T],
     * mapping any failure to an error [ContentResponse].
     */
    private suspend inline fun <reified T> sendDataJson(
        data: Parameters,
        method: HttpMethod,
        urlPath: String,
        headers: Headers,
    ): ContentResponse<T> = runCatching {
        // The token is read at call time, so each request uses whatever token the client holds at
        // that moment.
        val token = networkClient.token
        val httpClient = networkClient.httpClient
        val builder = HttpRequestBuilder()
        builder.url {
            takeFrom(urlPath)
            parameters.appendAll(data)
        }
        builder.method = method
        builder.headers {
            append(HttpHeaders.Authorization, "Bearer $token")
            appendAll(headers)
        }
        // Failures while executing, such as connection errors, throw here and reach the onFailure
        // branch just like the HTTP exceptions below.
        val response = HttpStatement(builder, httpClient).execute()
        val json = Json { ignoreUnknownKeys = true }

        if (response.status.isSuccess()) {
            // The reified type picks the result. String returns the raw text, SuccessResponse
            // ignores the body and returns a new instance, and ByteReadChannel returns the unread
            // stream. Any other type is decoded as JSON, so a shape mismatch becomes a
            // serialization failure that is mapped to an error.
            when (T::class) {
                String::class -> {
                    response.bodyAsText() as T
                }
                SuccessResponse::class -> {
                    SuccessResponse() as T
                }
                ByteReadChannel::class -> {
                    response.bodyAsChannel() as T
                }
                else -> {
                    json.decodeFromString(response.bodyAsText())
                }
            }
        } else {
            // Statuses mapped to the same error as 500 are reported without reading the body
            if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            val text = response.bodyAsText()
            // A blank error body holds no API error, so only the status and trace id are reported.
            // A missing trace-id header becomes an empty string.
            if (text.isBlank()) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            } else {
                // A non-blank body that is not valid APIErrorBody JSON throws a serialization
                // exception instead of APIErrorException, and still ends in onFailure.
                val apiError: APIErrorBody = json.decodeFromString(response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(
                        apiError,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                )
            }
        }
    }.fold(onSuccess = {
        ContentResponse(content = it)
    }, onFailure = {
        ContentResponse(errorResponse = networkClient.mapError(it))
    })

    /**
     * For an actionType whose value is, for example, "sign", the path is
     * /event/{eventId}/{nodeId}/sign/code. No parameters are sent, and because the result type is
     * SuccessResponse, the body of a successful response is never read.
     */
    override suspend fun sendSignCode(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type
    ): ContentResponse<SuccessResponse> =
        sendDataJson(
            data = Parameters.Empty,
            method = HttpMethod.Post,
            urlPath = "/event/$eventId/$nodeId/${actionType.value}/code",
            headers = addXSideHeader(),
        )

    /*
     * Sends a POST that signs an event node's documents by action type without an SMS step, and wraps
     * the outcome in a ContentResponse. The request carries the bearer token when NetworkClient has
     * one, plus the headers from addXSideHeader(). A non-success status becomes an HttpException or an
     * APIErrorException, depending on the status and body. Every failure, whether thrown here or by
     * the client, is passed to networkClient.mapError, so callers get either content or an error value
     * rather than an exception.
     */

    override suspend fun signDocumentsWithUnepNoSMS(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type
    ): ContentResponse<SuccessResponse> {
        // For eventId "e1" and nodeId "n2", the path is /event/e1/n2/ followed by the action value
        // and /code.
        val url = "/event/$eventId/$nodeId/${actionType.value}/code"
        val headers = addXSideHeader()
        val params = Parameters.Empty
        val result = runCatching {
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                appendPathSegments(url)
                parameters.appendAll(params)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                // The Authorization header is added only when the token is non-null.
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                appendAll(headers)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys are ignored so that extra fields in an error body do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped to the same error as 500 are reported without reading the body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body cannot be decoded as APIErrorBody, so only the status and trace id
                // are reported.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(errorBody, response.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }
            val kClass: KClass<*> = SuccessResponse::class
            // Because kClass is always SuccessResponse::class, the second branch is taken and the
            // success body is never read.
            when (kClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        // A failure at any step lands here, including a failed decode of the error body.
        val exception = result.exceptionOrNull()
        return if (exception == null) {
            ContentResponse(result.getOrThrow())
        } else {
            ContentResponse(networkClient.mapError(exception))
        }
    }


    /*
     * Sends event node actions as multipart form requests through the network client and returns its
     * parsed success response.
     */

    // Signs documents with UNEP by posting the node action as a multipart form;
    // the optional confirmation code is sent as the "code" attribute.
    override suspend fun signDocumentsWithUnep(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        attributes: Map<String, String>,
        code: String?,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        // Writes the code, when there is one, into a copy of the caller's map.
        val attributes = attributes.toMutableMap()
        code?.let { attributes.set("code", it) }
        // For event "e1" and node "n2" the path is "/event/e1/n2/" followed by the action type's
        // value.
        return networkClient.sendFormWithAttributes<SuccessResponse>(
            "/event/$eventId/$nodeId/${actionType.value}",
            headers = addXSideHeader(),
            attributes = attributes,
            fileDataParameters = files
        )
    }

    override suspend fun signBatchDocumentsWithPep(eventId: String): ContentResponse<SuccessResponse> {
        val client = networkClient
        // The batch request carries a list that holds a single PepSignEvent built from eventId.
        val requestBody = PepBatchSignRequest(listOf(PepSignEvent(eventId)))
        val requestHeaders = addXSideHeader()
        // Parameters.Empty means the appendAll call below adds no query parameters.
        val params = Parameters.Empty
        val result = runCatching {
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                path("/event/batch/pep_sign")
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(requestBody)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                // The bearer value is the token read once before the request was built.
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets the response carry extra fields without failing decoding.
            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                // Decode the body according to the expected response type
                val responseClass: KClass<*> = BatchSignResponse::class
                // responseClass is always BatchSignResponse, so this when takes the else branch
                // and decodes the body as JSON.
                when (responseClass) {
                    String::class -> response.bodyAsText() as BatchSignResponse
                    SuccessResponse::class -> SuccessResponse() as BatchSignResponse
                    ByteReadChannel::class -> response.bodyAsChannel() as BatchSignResponse
                    else -> json.decodeFromString(BatchSignResponse.serializer(), response.bodyAsText())
                }
            } else {
                // A status whose errorMap entry equals the entry for 500 throws at once, without
                // reading the body. The trace id comes from the X-Mayday-Trace-Id header, or is
                // empty when that header is missing.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body cannot be decoded as APIErrorBody, so it also becomes an
                // HttpException.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
        }
        val exception = result.exceptionOrNull()
        val contentResponse = if (exception == null) {
            ContentResponse<BatchSignResponse>(result.getOrThrow())
        } else {
            // client.mapError turns the caught exception into the error form of ContentResponse.
            ContentResponse<BatchSignResponse>(client.mapError(exception))
        }
        // The map lambda ignores the decoded BatchSignResponse and yields a new SuccessResponse.
        return contentResponse.map { SuccessResponse() }
    }

    /*
     * Sends a PEP signing action for an event node as a multipart POST through the shared
     * NetworkClient, reusing its HTTP client, bearer token and error mapper. Attributes become text
     * form fields, and each file becomes a part whose Content-Disposition carries its filename. A
     * success status yields a SuccessResponse. Every other status or thrown error becomes an exception
     * inside the try, which is caught and stored as the response's errorResponse, so callers never
     * receive an exception.
     */

    // Posts the PEP signature form for the node and maps the reply, or any failure,
    // onto a ContentResponse.
    override suspend fun signDocumentWithPep(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>
    ): ContentResponse<SuccessResponse>
    {
        // For event "e1" and node "n2" the path is "/event/e1/n2/" followed by the pepSign action
        // value.
        val url = "$EVENT_URL/$eventId/$nodeId/${NodeAction.Type.pepSign.value}"
        val headers = addXSideHeader()
        val fileParts = emptyList<FormPart<Any>>()
        // The token is read once before the request, and when it is null no Authorization header
        // is sent.
        val token = networkClient.token
        val response = ContentResponse<SuccessResponse>()

        try {
            val httpResponse = networkClient.httpClient.post {
                url {
                    encodedPath = url
                    token?.let { bearerAuth(it) }
                    // this@post points at the request builder's headers, because inside url {} the
                    // receiver is the URL builder.
                    this@post.headers.appendAll(headers)
                }
                setBody(MultiPartFormDataContent(formData {
                    attributes.forEach { (key, value) -> append(key, value) }
                    fileParts.forEach { append(it) }
                    // Each map key names its form part, and the file's name goes into the part's
                    // Content-Disposition header.
                    files.forEach { (key, file) ->
                        append(key, file.bytes, Headers.build {
                            append(HttpHeaders.ContentDisposition, "filename=\"${file.fileName}\"")
                        })
                    }
                }))
                onUpload { _, _ -> }
            }

            val json = Json { ignoreUnknownKeys = true }

            // Since bodyClass is fixed to SuccessResponse, the when always takes its second
            // branch, so a successful reply returns a fresh SuccessResponse without reading the
            // body.
            if (httpResponse.status.isSuccess()) {
                val bodyClass: KClass<*> = SuccessResponse::class
                response.content = when (bodyClass) {
                    String::class -> httpResponse.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> httpResponse.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString(SuccessResponse.serializer().nullable, httpResponse.bodyAsText())
                }
                return response
            }

            // Statuses mapped to the same error as 500 carry no API error body
            if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }

            // A blank body has nothing to decode into APIErrorBody, so only the status and the
            // trace id (empty when the header is absent) are reported.
            if (httpResponse.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }

            // If this decode fails, it throws too and ends in the catch below as a mapped error.
            val errorBody = json.decodeFromString(APIErrorBody.serializer(), httpResponse.bodyAsText())
            val traceId = httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
            throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
        } catch (e: Throwable) {
            // All failures land here, including the exceptions thrown above; content stays unset
            // and errorResponse holds the mapped error.
            response.errorResponse = networkClient.mapError(e)
        }
        // This is reached only on failure, because success returns earlier.
        return response
    }


    /*
     * Accepts an event for a node by posting string attributes and files as a form through the
     * injected network client and returning the server's parsed response.
     */
    /**
     * eventId and nodeId are inserted into the path unencoded, so a slash in either changes the
     * endpoint.
     */
    override suspend fun acceptEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> =
        networkClient.sendFormWithAttributes<SuccessResponse>(
            "/event/$eventId/$nodeId/accept",
            attributes,
            files,
            emptyList(),
            addXSideHeader(),
        )

    /*
     * Sends a decline request for an event node as a multipart POST and wraps the outcome in a
     * ContentResponse. EventService builds the request from the node path, side headers and an
     * optional bearer token, then runs it through the shared NetworkClient's HTTP client. On a 2xx
     * status it fills content; on any other status it throws one of NetworkClient's exceptions. Every
     * exception, including the ones it throws itself, reaches a single catch that stores
     * networkClient.mapError's result as errorResponse, so callers get a response object instead of an
     * exception.
     */

    // Posts the attributes as a multipart form; any failure is mapped into the returned response.
    override suspend fun declineEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>
    ): ContentResponse<SuccessResponse> {
        // The path is relative, and takeFrom merges it into the builder's URL; for example,
        // eventId e1 and nodeId n2 give /event/e1/n2/decline.
        val url = "/event/$eventId/$nodeId/decline"
        val sideHeader = addXSideHeader()
        val fileHeaders: Map<String, String> = mutableMapOf()
        // files is empty, so the form below carries only the attribute fields and fileHeaders is
        // never applied.
        val files: List<Pair<String, ByteArray>> = emptyList()
        val token = networkClient.token
        val contentResponse = ContentResponse<SuccessResponse>()

        try {
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(url)
                builder.headers {
                    appendAll(sideHeader)
                    // With a null token no Authorization header is sent.
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                }
            }
            val content = MultiPartFormDataContent(
                formData {
                    attributes.forEach { (key, value) -> append(key, value) }
                    files.forEach { (name, bytes) ->
                        append(name, bytes, Headers.build {
                            fileHeaders.forEach { (key, value) -> append(key, value) }
                        })
                    }
                }
            )
            builder.setBody(content)
            builder.onUpload { _, _ -> }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, httpClient).execute()

            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                val type: KClass<*> = SuccessResponse::class
                // type is always SuccessResponse::class, so only the second branch runs and a
                // success body is never read or parsed.
                val body: SuccessResponse? = if (type == String::class) {
                    response.bodyAsText() as SuccessResponse
                } else if (type == SuccessResponse::class) {
                    SuccessResponse()
                } else if (type == ByteReadChannel::class) {
                    response.bodyAsChannel() as SuccessResponse
                } else {
                    json.decodeFromString(SuccessResponse.serializer().nullable, response.bodyAsText())
                }
                contentResponse.content = body
                return contentResponse
            }

            // Statuses that map to the same error as 500 carry no readable error body
            if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // A blank body cannot be decoded as APIErrorBody, so it is reported by status and
            // trace id only; a missing trace-id header becomes an empty string.
            if (response.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
            throw NetworkClient.APIErrorException(
                NetworkError(errorBody, response.headers["X-Mayday-Trace-Id"] ?: "")
            )
        } catch (e: Throwable) {
            // This catches the exceptions thrown above as well as network and decoding failures;
            // content is left unset and only errorResponse is filled.
            contentResponse.errorResponse = networkClient.mapError(e)
        }
        return contentResponse
    }


    /*
     * Builds and sends an authenticated PUT request that asks the server to generate a document
     * preview for one node of an event, optionally carrying form fields as a multipart body. A failed
     * status is turned into an exception chosen from the status and the body. Every exception, whether
     * thrown here or by the client, is caught and converted by the network client's mapError. The
     * caller therefore gets a ContentResponse rather than an exception from the request, holding
     * either the body as a channel or the mapped error.
     */

    // Requests a document preview for a node of an event and returns the body channel
    // or the mapped error inside a ContentResponse.
    override suspend fun generateDocumentPreview(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
    ): ContentResponse<ByteReadChannel> {
        val path = "/event/$eventId/$nodeId/generate_document_preview"
        val method = HttpMethod.Put
        val requestHeaders = Headers.Empty
        val token = networkClient.token
        // Starts empty; the success path sets only content and the catch sets only errorResponse,
        // so one of the two stays null.
        val response = ContentResponse<ByteReadChannel>()
        try {
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = path
                builder.method = method
                builder.headers.appendAll(requestHeaders)
                // Authorization is added only when the client holds a token; with a null token the
                // request goes out without it.
                token?.let { builder.headers.append(HttpHeaders.Authorization, "Bearer $it") }
            }
            // A null map sends no body at all, while an empty map still sends a multipart body
            // with no parts.
            if (attributes != null) {
                builder.setBody(
                    MultiPartFormDataContent(
                        formData {
                            attributes.forEach { (key, value) -> append(key, value) }
                        }
                    )
                )
            }
            builder.onDownload { _, _ -> }
            val httpResponse = HttpStatement(builder, httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }

            // Errors are handled in order: statuses mapped like 500 are thrown without reading the
            // body, then blank bodies are thrown, and only then is the body parsed as an API
            // error.
            if (!httpResponse.status.isSuccess()) {
                // Server errors carry no usable body
                if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                if (httpResponse.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        httpResponse.status.value,
                        httpResponse.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                // Unknown keys are ignored, but a body that is not valid APIErrorBody JSON throws
                // a serialization error, which the catch below maps like any other failure.
                val errorBody = json.decodeFromString<APIErrorBody>(httpResponse.bodyAsText())
                val traceId = httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }

            // The class tested is fixed, so the ByteReadChannel branch is the one taken and the
            // body is handed back unread as a channel.
            val content: ByteReadChannel? = when (ByteReadChannel::class) {
                String::class -> httpResponse.bodyAsText() as ByteReadChannel
                SuccessResponse::class -> SuccessResponse() as ByteReadChannel
                ByteReadChannel::class -> httpResponse.bodyAsChannel()
                else -> json.decodeFromString<ByteReadChannel?>(httpResponse.bodyAsText())
            }
            response.content = content
        } catch (e: Throwable) {
            // Both the exceptions thrown above and client failures land here; a missing trace-id
            // header has already become an empty string inside them.
            response.errorResponse = networkClient.mapError(e)
        }
        return response
    }

    /*
     * Posts a list of event ids to the batch document zip endpoint through the shared NetworkClient
     * and turns the reply into a ContentResponse. The request is built with the client's base URL,
     * bearer token and extra headers, then executed with the client's HTTP client. A success status
     * body is decoded into the zip response, and every other status becomes an exception. Any error
     * thrown along the way is caught by runCatching and passed through the client's mapError, so
     * callers always receive a ContentResponse rather than an exception.
     */

    // Sends the batch zip request, reads the reply by status and body type,
    // and wraps the outcome in a ContentResponse.
    override suspend fun createEventsBatchZip(
        eventsId: List<String>
    ): ContentResponse<CreateEventBatchDocumentZipResponse> {
        val request = CreateEventBatchDocumentZipRequest(eventsId)
        val xSideHeaders = addXSideHeader()
        // Empty parameters, so appendAll adds no query string to the endpoint URL.
        val params = Parameters.Empty

        return runCatching {
            // Token and HTTP client are read when the request runs, so each call uses whatever the
            // NetworkClient holds at that moment.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(networkClient.baseUrl + "/event/batch/document/zip")
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(request)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(xSideHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()

            // Unknown keys are ignored and lenient parsing is on, so extra or loosely formatted
            // fields in a reply do not fail decoding.
            val json = Json {
                prettyPrint = false
                isLenient = true
                ignoreUnknownKeys = true
            }

            if (response.status.isSuccess()) {
                // The body is read according to the expected reply type
                val responseClass: KClass<*> = CreateEventBatchDocumentZipResponse::class
                // Because responseClass is fixed to the zip response type, the else branch is the
                // one taken, and the body text is decoded as JSON.
                when (responseClass) {
                    String::class ->
                        response.bodyAsText() as CreateEventBatchDocumentZipResponse
                    SuccessResponse::class ->
                        SuccessResponse() as CreateEventBatchDocumentZipResponse
                    ByteReadChannel::class ->
                        response.bodyAsChannel() as CreateEventBatchDocumentZipResponse
                    else ->
                        json.decodeFromString<CreateEventBatchDocumentZipResponse>(response.bodyAsText())
                }
            } else {
                val status = response.status.value
                // A status whose errorMap entry equals the entry for 500 is raised as an
                // HttpException without reading the body, carrying the trace id header or an empty
                // string when it is absent.
                if (NetworkConstants.errorMap[status] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        status,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body has nothing to decode, so only the status and trace id are
                // raised.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        status,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // Otherwise the body is decoded as the API error structure. If that decoding
                // fails, its exception also reaches onFailure.
                val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(
                        errorBody,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                )
            }
        }.fold(
            onSuccess = { responseData -> ContentResponse(responseData) },
            onFailure = { error -> ContentResponse(networkClient.mapError(error)) }
        )
    }

    /*
     * Fetches the state of an event's batch document zip by requesting one endpoint through the
     * network client and returning its wrapped response unchanged.
     */

    override suspend fun getEventBatchZipState(
        eventId: String,
    ): ContentResponse<GetEventBatchDocumentZipResponse> {
        val response = networkClient
            .getData<GetEventBatchDocumentZipResponse>(
                parameters = parametersOf("download_id", eventId),
                headers = addXSideHeader(),
                path = "/event/batch/document/zip"
            )
        return response
    }

    /*
     * Fetches the creation options for an event type from a remote API and returns them wrapped in a
     * ContentResponse. A GET request goes to event/create_options/event_type with query parameters,
     * the client's bearer token and an X-Side header, and runs on the shared HttpClient. A successful
     * body is decoded as CreateEventTypeOptions. Failed statuses become exceptions carrying a trace
     * id, and every failure is turned into an error result by NetworkClient.mapError instead of being
     * thrown to the caller.
     */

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


    /*
     * Queries the backend for the participant options of an event type role and returns them wrapped
     * in a ContentResponse. The request is built by hand from the NetworkClient's base URL, bearer
     * token and shared HTTP client, and sent as a GET with an employee side header. A successful reply
     * is decoded as JSON. Every exception raised along the way, including the HTTP and API error
     * exceptions thrown for non-success statuses, is caught by runCatching and turned into an error
     * response by the network client's mapError.
     */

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

    /*
     * Fetches one page of employee options for the event filter from the backend and wraps the outcome
     * in a ContentResponse. The request carries the search text, the paging values, the selected
     * company id when there is one, an optional bearer token and the headers from addXSideHeader. A
     * successful body decodes as a JSON list. Any failure inside runCatching goes to
     * networkClient.mapError, so errors come back as a ContentResponse instead of escaping the method.
     */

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
            userPreferenceManager.selectedCompanyId?.let {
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


    override suspend fun declineSignEvent(eventId: String, nodeId: String, attributes: Map<String, String>, files: Map<String, FileAttributeDTO>, comment: String?): ContentResponse<SuccessResponse> {
        val path = "/event/$eventId/$nodeId/decline_sign"
        val attributes = attributes.toMutableMap()
        comment?.let { attributes["comment"] = it }
        val xSideHeaders = addXSideHeader()
        val token = networkClient.token
        val response = ContentResponse<SuccessResponse>()
        try {
            val result: HttpResponse = networkClient.httpClient.post {
                url {
                    takeFrom(networkClient.baseUrl + path)
                }
                if (token != null)
                    headers {
                        append(HttpHeaders.Authorization, "Bearer $token")
                        appendAll(xSideHeaders)
                    }
                setBody(MultiPartFormDataContent(formData {
                    attributes.forEach { (key, value) ->
                        append(key, value)
                    }
                    files?.forEach { (key, file) ->
                        append(key, file.bytes, Headers.build {
                            append(HttpHeaders.ContentType, file.setApplicationType())
                            append(HttpHeaders.ContentDisposition, "filename=\"${file.fileName}\"")
                        })
                    }
                }))
            }
            val json = Json { ignoreUnknownKeys = true }
            // A successful status is answered with an empty SuccessResponse
            if (result.status.isSuccess())
                response.content = SuccessResponse()
            else if (NetworkConstants.errorMap[result.status.value] == NetworkConstants.errorMap[HttpStatusCode.InternalServerError.value])
                throw NetworkClient.HttpException(
                    result.status.value,
                    result.headers["X-Mayday-Trace-Id"] ?: "")
            else {
                val bodyAsText = result.bodyAsText()
                if (bodyAsText.isBlank())
                    throw NetworkClient.HttpException(
                        result.status.value,
                        result.headers["X-Mayday-Trace-Id"] ?: "")
                else
                    throw NetworkClient.APIErrorException(
                        NetworkError(json.decodeFromString(APIErrorBody.serializer(), bodyAsText),
                            result.headers["X-Mayday-Trace-Id"] ?: ""))
            }
        } catch (t: Throwable) {
            response.errorResponse = networkClient.mapError(t)
        }
        return response
    }

    /*
     * Fetches the option list for one attribute of an event from the backend, and keeps a local
     * database copy of events. The network method builds a GET request carrying a bearer token, query
     * paging parameters and extra headers, then decodes either the success model or an error body.
     * Every outcome is wrapped in a ContentResponse rather than thrown. The database methods go
     * through getDao and log any exception instead of passing it on.
     */

    override suspend fun getEventCatalogAttributes(
        eventId: String,
        attributeId: String,
        query: String,
        limit: Int,
        offset: Int
    ): ContentResponse<EventCatalogAttributes> {
        // For eventId "e1" and attributeId "a2" this gives "/event/e1/attribute/a2/options".
        val path = "/event/$eventId/attribute/$attributeId/options"
        // With query "red", limit 20 and offset 40, the request asks for matches of "red" starting
        // at item 40, at most 20 items.
        val requestParameters = parameters {
            set("query", query)
            set("limit", limit.toString())
            set("offset", offset.toString())
        }
        val requestHeaders = addXSideHeader()
        // Everything thrown inside this block becomes a failed Result, including the exceptions
        // thrown on purpose below, and the fold at the end handles it.
        val result = runCatching {
            val token = networkClient.token
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = path
                this.parameters.appendAll(requestParameters)
            }
            builder.method = HttpMethod.Get
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, networkClient.httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }
            // A non-success status is turned into one of two exceptions: a bare HttpException with
            // the status and trace-id header, or an APIErrorException built from the decoded error
            // body.
            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no usable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty or whitespace-only body cannot be decoded as APIErrorBody, so only the
                // status and trace id are reported.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
            // Unknown JSON keys are skipped here because of the Json configuration above.
            json.decodeFromString(EventCatalogAttributes.serializer(), response.bodyAsText())
        }
        // Callers always get a ContentResponse: either the decoded model, or whatever
        // networkClient.mapError makes of the thrown error.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

    /**
     * A database failure is only logged, so the caller cannot tell whether the write happened.
     */
    override suspend fun insertOrUpdateLocalEvent(eventDTO: EventDTO) {
        try {
            dao.insertOrUpdateEvent(eventDTO)
        } catch (e: Exception) {
            dbLog("[DB] insertOrUpdateLocalEvent Exception: $e", e)
        }
    }

    /**
     * Null is returned both when the DAO returns null for this id and when the query throws.
     */
    override suspend fun selectLocalEvent(eventId: String): EventPersistenceModel? {
        try {
            val event = dao.getEvent(eventId)
            dbLog("[DB] selectLocalEvent  $event")
            return event
        } catch (e: Exception) {
            dbLog("[DB] selectLocalEvent Exception: $e", e)
        }
        return null
    }

    /**
     * As with the other database methods, an exception is logged and not passed on.
     */
    override suspend fun deleteEvent(eventId: String) {
        try {
            dao.deleteEvent(eventId)
        } catch (e: Exception) {
            dbLog("[DB] deleteEvent Exception: $e", e)
        }
    }


    /*
     * Provides event-related operations: clearing and inspecting a local event cache, and uploading
     * competency evaluations to the server. Cache calls go through dao, and any exception is
     * logged with dbLog instead of being rethrown. competencyEval reads the X-Side headers and the
     * token from networkClient, then sends a multipart POST. Every outcome, whether success, HTTP
     * error, API error body or a thrown failure, ends up in a ContentResponse that is returned to the
     * caller.
     */

    /**
     * Failures are only logged, so the caller cannot tell whether the cache was actually emptied.
     */
    override suspend fun clearEventCache() {
        try {
            dao.deleteAllEvents()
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
            dao.getAllEvents()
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
                response.content = SuccessResponse()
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
            response.errorResponse = networkClient.mapError(throwable)
        }
        return response
    }

    /*
     * Uploads a cached file for one event attribute as a multipart POST and returns the outcome in a
     * ContentResponse instead of throwing. The URL combines the protocol and path prefix from the
     * shared client config with the host of the injected client, the form body is built from the DTO,
     * and the headers carry the client token and the side header value. A successful status fills
     * content; every failure ends up in errorResponse through the client's error mapping.
     */

    override suspend fun cacheFile(
        eventId: String,
        attributeId: String,
        dto: FileAttributeDTO
    ): ContentResponse<CacheFileResponse> {
        val path = "/event/$eventId/attribute/$attributeId/cache_file"
        val sideHeaders = addXSideHeader()
        val token = networkClient.token
        val urlBuilder = URLBuilder(
            protocol = NetworkClient.shared.config.URLProtocol,
            host = networkClient.host
        )
        // With pathPrefix "/api", eventId "e1" and attributeId "a2", the path becomes
        // "/api/event/e1/attribute/a2/cache_file".
        urlBuilder.encodedPath = NetworkClient.shared.config.pathPrefix + path
        val contentResponse = ContentResponse<CacheFileResponse>()
        try {
            val httpClient = networkClient.httpClient
            val urlString = urlBuilder.buildString()
            val formParts = formData {
                CachedFileFormBuilder(dto)(this)
            }
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.method = HttpMethod.Post
            requestBuilder.setBody(MultiPartFormDataContent(formParts))
            requestBuilder.url(urlString)
            requestBuilder.headers {
                CachedFileHeadersConfigurer(
                    token,
                    sideHeaders
                )(this)
            }
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // Unknown keys are ignored, so extra fields in a server reply do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                val contentClass: KClass<*> = CacheFileResponse::class
                // Plain text, bare success and raw channel bodies are passed through without JSON decoding
                val content: CacheFileResponse? = when (contentClass) {
                    String::class -> response.bodyAsText() as CacheFileResponse
                    SuccessResponse::class -> SuccessResponse() as CacheFileResponse
                    ByteReadChannel::class -> response.bodyAsChannel() as CacheFileResponse
                    else -> json.decodeFromString<CacheFileResponse?>(response.bodyAsText())
                }
                contentResponse.content = content
                return contentResponse
            }
            // Statuses whose errorMap entry equals the entry for 500 become an HttpException that
            // carries the trace id header, without reading the body.
            if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // A blank body has no APIErrorBody to decode, so only the status and the trace id are
            // reported.
            if (response.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    response.status.value,
                    response.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            val errorBody = json.decodeFromString<APIErrorBody>(response.bodyAsText())
            val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
            throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
        } catch (e: Throwable) {
            contentResponse.errorResponse = networkClient.mapError(e)
        }
        return contentResponse
    }

    /*
     * Fetches one event's employees over HTTP and returns either the decoded list or a mapped error,
     * both wrapped in a ContentResponse. The single method builds a GET request from the client's base
     * URL, bearer token and the headers from addXSideHeader, then executes it. A success status
     * decodes the body. A failure status throws exceptions, which runCatching collects together with
     * any transport failure. networkClient.mapError then turns whatever was caught into the error side
     * of the response, so the caller gets failures as data.
     */

    override suspend fun getEventEmployees(
        eventId: String,
        query: String,
        limit: Int,
        offset: Int
    ): ContentResponse<GetEventEmployeesResponse> {
        val path = "/event/$eventId/employees"
        // For example, query "ann", limit 20 and offset 40 become the query parameters query=ann,
        // limit=20 and offset=40.
        val queryParameters = parameters {
            set("query", query)
            set("limit", limit.toString())
            set("offset", offset.toString())
        }
        val extraHeaders = addXSideHeader()
        // Building, sending and decoding all run inside runCatching, so the exceptions thrown
        // below end up in result instead of leaving the method.
        val result = runCatching {
            val method = HttpMethod.Get
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(networkClient.baseUrl + path)
                // Parameters are appended after takeFrom, because takeFrom replaces the builder's
                // parameters with those parsed from the URL string.
                parameters.appendAll(queryParameters)
            }
            builder.method = method
            builder.headers {
                append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // With ignoreUnknownKeys, decoding still succeeds when the server sends fields that
            // GetEventEmployeesResponse or APIErrorBody do not declare.
            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                // Plain text, empty success and raw channel bodies are returned without JSON decoding
                val type: KClass<*> = GetEventEmployeesResponse::class
                when (type) {
                    String::class -> response.bodyAsText() as GetEventEmployeesResponse
                    SuccessResponse::class -> SuccessResponse() as GetEventEmployeesResponse
                    ByteReadChannel::class -> response.bodyAsChannel() as GetEventEmployeesResponse
                    else -> json.decodeFromString(GetEventEmployeesResponse.serializer(), response.bodyAsText())
                }
            } else {
                // Statuses mapped like a server error, and error responses without a body, carry no API error payload
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // The error body is decoded into APIErrorBody and paired with the trace id header,
                // or an empty string when that header is absent.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
        }
        val error = result.exceptionOrNull()
        // A captured throwable goes to mapError, while a success wraps the decoded value directly.
        return if (error == null) {
            ContentResponse(result.getOrThrow())
        } else {
            ContentResponse(networkClient.mapError(error))
        }
    }

}
