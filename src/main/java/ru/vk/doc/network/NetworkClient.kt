/*
 * Wraps a Ktor HttpClient for the app's backend. Each request builds its URL from the shared
 * apiUrl host, the configured protocol and the path prefix, adds the current auth token as the
 * Authorization header, and sends a JSON, URL-encoded or multipart body. Every response passes
 * through decodeJsonResponse, which returns the typed body for a 2xx status and otherwise throws
 * HttpException or APIErrorException. mapError turns any thrown error into an ErrorResponse and
 * reports it through Providers.sentry. The public senders return ContentResponse instead of
 * throwing, while loadJsonRequest, provideJson and decodeJsonResponse throw. The host state lives
 * in the companion, so it is shared by every instance.
 */
package ru.vk.doc.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.headersOf
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.serialization.json.Json

import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.getTokenFromCurrentAuthInstance
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.Platform
import ru.vk.doc.redux.koin.SettingsHelperComponent
import ru.vk.doc.utils.providers.Providers

class NetworkClient(
    val httpClient: HttpClient = createHttpClient(),
    val userPreferenceManager: UserPreferenceInterface,
) {

    /**
     * Thrown by decodeJsonResponse when a failed response carries a parseable error body; mapError
     * turns it into an ErrorResponse built from apiError.
     */
    class APIErrorException(val apiError: NetworkError) : Exception()
    /**
     * Thrown for failed responses that carry no usable error body; traceId is the
     * X-Mayday-Trace-Id header, or empty when that header is absent.
     */
    class HttpException(val statusCode: Int, val traceId: String) : Exception()

    /**
     * State here is process-wide: a URL changed through one client affects requests made by every
     * NetworkClient.
     */
    companion object shared {
        /**
         * Resolved once, when the companion is first used; the token getter and the referer
         * fallback both read from it.
         */
        private val settingsHelper = SettingsHelperComponent.settingsHelperInject()

        val config = AppEnvsConfigurator

        /**
         * Read on every request through the host getter, so changeAPIUrl takes effect on the next
         * call without rebuilding the client.
         */
        var apiUrl: String = config.baseUrl

        /**
         * When null, referer falls back to the host of the selected auth instance.
         */
        var referUrl: String? = null

        fun changeAPIUrl(url: String) {
            apiUrl = url
        }

        fun changeReferUrl(url: String) {
            referUrl = url
        }

        /**
         * Returns true only for hosts containing the staging marker, which is the same substring
         * that isProdHost looks for in apiUrl.
         */
        fun evaluateTrustPolicy(host: String): Boolean = host.contains("staging.example")

        /**
         * Decides by substring, not by an exact host, so any apiUrl that contains the staging
         * marker counts as non-production.
         */
        fun isProdHost(): Boolean = !apiUrl.contains("staging.example")

        /**
         * Always uses HTTPS, with no path, so the host alone decides the value; it is recomputed
         * on each read, so it follows changeReferUrl at once.
         */
        val referer: String
            get() = URLBuilder(
                protocol = URLProtocol.HTTPS,
                host = referUrl ?: settingsHelper.getSelectedAuthInstanceHost()
            ).buildString()
        /**
         * Builds the comparison URL the same way as referer, so equality means the resolved host
         * is exactly the default portal host.
         */
        val isDefaultReferer: Boolean
            get() = referer == URLBuilder(
                protocol = URLProtocol.HTTPS,
                host = "portal.example"
            ).buildString()

    }

    val host: String
        get() = apiUrl

    /**
     * Read anew on every access. The request methods copy it into a local before they build a
     * request, so one request uses a single token value.
     */
    val token: String?
        get() = settingsHelper.getTokenFromCurrentAuthInstance()

    /**
     * The configured protocol, host and path prefix, for requests that take their URL from it.
     */
    val baseUrl: String
        get() = "${config.URLProtocol.name}://$host/${config.pathPrefix}"

    /**
     * Sends a GET; a non-null body is still serialized as JSON by loadJsonRequest. Failures come
     * back inside the ContentResponse instead of being thrown.
     */
    suspend inline fun <reified T : Any> getData(
        path: String,
        body: Any? = null,
        parameters: Parameters = Parameters.Empty,
        headers: Headers = Headers.Empty,
    ): ContentResponse<T> {
        return trySendRequest {
            provideJson<Any?, T>(
                httpMethod = HttpMethod.Get,
                path = path,
                body = body,
                parameters = parameters,
                headers = headers
            )
        }
    }

    suspend inline fun <reified T : Any> postData(
        path: String,
        body: Any? = null,
        parameters: Parameters = Parameters.Empty,
        headers: Headers = Headers.Empty,
    ): ContentResponse<T> {
        return trySendRequest {
            provideJson<Any?, T>(
                httpMethod = HttpMethod.Post,
                path = path,
                body = body,
                parameters = parameters,
                headers = headers
            )
        }
    }

    /**
     * Sends no query parameters or extra headers, only the JSON body when it is non-null.
     */
    suspend inline fun <reified T : Any> putData(
        path: String,
        body: Any? = null
    ): ContentResponse<T> {
        return trySendRequest {
            provideJson<Any?, T>(
                httpMethod = HttpMethod.Put,
                path = path,
                body = body
            )
        }
    }

    /**
     * Uploads one cached file as multipart form data. The attributes go in a part named
     * parameters, and the file bytes go under cachedFile.key.
     */
    suspend inline fun <reified T : Any> sendCachedFile(
        path: String,
        cachedFile: FileAttributeDTO,
        attributes: String,
        key: String = "file",
        headers: Headers = Headers.Empty,
    ): ContentResponse<T> {

        val token = this.token

        val url = URLBuilder(
            protocol = config.URLProtocol,
            host = this.host
        ).apply {
            // The prefix is joined directly to path, so path must supply its own leading separator
            // if the prefix does not end with one.
            encodedPath = config.pathPrefix + path
        }

        val contentResponse = ContentResponse<T>()

        try {

            val response = httpClient.submitFormWithBinaryData(
                url = url.buildString(),
                formData = formData {
                    // Marked inline so that the server reads the attributes as a field rather than
                    // as a file part.
                    append(
                        key = "parameters",
                        value = attributes,
                        headers = headersOf(
                            HttpHeaders.ContentDisposition,
                            ContentDisposition.Inline.disposition
                        )
                    )
                    // The file bytes follow as their own part.
                    cachedFile.bytes.let { fileBytes ->
                        append(
                            key = key,
                            value = fileBytes,
                            headers = headersOf(HttpHeaders.ContentDisposition, cachedFile.setContentDispositionFilename())
                        )
                    }
                }
            ) {
                headers {
                    // The token is sent as a Bearer credential, and the caller's headers
                    // are added after it.
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    appendAll(headers)
                }
            }
            // Decoding runs inside the try, so a non-2xx status or a malformed body also ends up
            // in setErrorResponse.
            contentResponse.content = decodeJsonResponse(response)
        } catch (ex: Throwable) {
            contentResponse.errorResponse = mapError(ex)
        }

        return contentResponse
    }

    /**
     * Posts URL-encoded fields. Unlike the other builders it adds no Authorization header and
     * takes no caller headers.
     */
    suspend inline fun <reified T : Any> submitCommonForm(
        path: String,
        formDataParameters: Parameters,
    ): ContentResponse<T> {
        val contentResponse = ContentResponse<T>()
        try {
            val response = httpClient.post {
                url {
                    protocol = config.URLProtocol
                    host = this@NetworkClient.host
                    encodedPath = config.pathPrefix + path
                }
                headers {
                    append(HttpHeaders.ContentType, ContentType.Application.FormUrlEncoded.toString())
                }
                setBody(
                    body = FormDataContent(formDataParameters)
                )
            }
            contentResponse.content = decodeJsonResponse(response)
        } catch (ex: Throwable) {
            contentResponse.errorResponse = mapError(ex)
        }

        return contentResponse
    }

    /**
     * Multipart upload with optional text fields, repeated array fields and files. progressBlock
     * receives a fraction from 0 to 1 as the body is sent.
     */
    suspend inline fun <reified T : Any> sendFormWithAttributes(
        path: String,
        attributes: Map<String, String>? = null,
        fileDataParameters: Map<String, FileAttributeDTO> = mutableMapOf(),
        arrayItems: List<Pair<String, String>> = emptyList(),
        headers: Headers = Headers.Empty,
        noinline progressBlock: ((Float) -> Unit)? = null,
    ): ContentResponse<T> {

        val token = this.token
        val contentResponse = ContentResponse<T>()
        try {
            val response = httpClient.post {
                url {
                    protocol = config.URLProtocol
                    host = this@NetworkClient.host
                    encodedPath = config.pathPrefix + path
                    // The url lambda has its own receiver, so the headers are reached through the
                    // outer request builder; they still apply to the whole request.
                    token?.let { this@post.headers.append(HttpHeaders.Authorization, "Bearer $it") }
                    this@post.headers.appendAll(headers)
                }
                setBody(
                    body = MultiPartFormDataContent(
                        formData {
                            attributes?.forEach { (attributeKey, attributeValue) ->
                                append(key = attributeKey, value = attributeValue)
                            }
                            // Pairs are appended one by one, so a key may repeat, which lets array
                            // values share one field name.
                            arrayItems.forEach { item ->
                                append(key = item.first, value = item.second)
                            }
                            // Entries whose file is null are skipped and add no part at all.
                            fileDataParameters.onEach { (key, value) ->
                                val fileBytes = value.bytes

                                append(
                                    key = key,
                                    value = fileBytes,
                                    headers = Headers.build {
                                        append(HttpHeaders.ContentDisposition, value.setContentDispositionFilename())
                                        // Each file part declares its own byte length; a 2048-byte
                                        // array gets Content-Length 2048.
                                        append(HttpHeaders.ContentLength, fileBytes.size.toString())
                                    }
                                )
                            }
                        }
                    )
                )
                // Reports 0 while nothing is sent yet or while the total length is unknown or
                // zero, which avoids a division by zero.
                onUpload { bytesSentTotal, contentLength ->
                    val progress = if (
                        bytesSentTotal.toDouble() == 0.0 ||
                        contentLength?.toDouble() == 0.0 ||
                        contentLength == null
                    ) {
                        0f
                    } else {
                        // For example, 512 of 2048 bytes sent gives 0.25.
                        bytesSentTotal.toFloat() / contentLength.toFloat()
                    }

                    progressBlock?.invoke(progress)
                }
            }
            contentResponse.content = decodeJsonResponse(response)
        } catch (ex: Throwable) {
            contentResponse.errorResponse = mapError(ex)
        }

        return contentResponse
    }

    /**
     * Unlike the other senders, this returns the raw HttpResponse without checking its status. On
     * a thrown error it calls errorBlock with the mapped error and returns null.
     */
    suspend inline fun downloadFile(
        fileHost: String = host,
        path: String,
        params: Parameters = Parameters.Empty,
        httpMethod: HttpMethod = HttpMethod.Get,
        attributes: Map<String, String>? = null,
        fileDataParameters: Map<String, FileAttributeDTO> = mutableMapOf(),
        userRole: String? = null,
        noinline progressBlock: ((Progress) -> Unit)? = null,
        errorBlock: (ErrorResponse) -> Unit
    ): HttpResponse? {
        val token = this.token
        // runCatching catches every Throwable, including cancellation, and routes it to
        // errorBlock.
        return runCatching {
            httpClient.request {
                url {
                    this@request.method = httpMethod
                    protocol = config.URLProtocol
                    host = fileHost
                    encodedPath = config.pathPrefix + path
                    // The caller's query parameters come first; role is appended after them only
                    // when userRole is non-null.
                    parameters.appendAll(params)
                    userRole?.let { parameters.append("role", it) }
                    token?.let { this@request.headers.append(HttpHeaders.Authorization, "Bearer $it") }
                }
                // A multipart body is attached only when attributes is non-null; files in
                // fileDataParameters are ignored otherwise.
                if (attributes != null) setBody(
                    body = MultiPartFormDataContent(
                        formData {
                            attributes.forEach { (attributeKey, attributeValue) ->
                                append(key = attributeKey, value = attributeValue)
                            }
                            fileDataParameters.onEach { (key, value) ->
                                val fileBytes = value.bytes

                                append(
                                    key = key,
                                    value = fileBytes,
                                    headers = Headers.build {
                                        append(HttpHeaders.ContentDisposition, value.setContentDispositionFilename())
                                        append(HttpHeaders.ContentLength, fileBytes.size.toString())
                                    }
                                )
                            }
                        }
                    )
                )
                // Progress reports read bytes together with the reported total, which may be null;
                // progress stays 0 until the first bytes arrive or while the total is unknown.
                onDownload { bytesSentTotal, contentLength ->
                    val progress = if (bytesSentTotal.toDouble() == 0.0 || contentLength == null) 0f
                    else {
                        bytesSentTotal.toFloat() / contentLength.toFloat()
                    }

                    progressBlock?.invoke(
                        Progress(
                            completedUnitCount = bytesSentTotal,
                            totalUnitCount = contentLength ?: 0,
                            fractionCompleted = progress
                        )
                    )
                }
            }
        }.getOrElse { ex ->
            errorBlock(mapError(ex))
            null
        }
    }

    /**
     * Returns the body as a ByteReadChannel. decodeJsonResponse hands back the channel on success,
     * so a failed status becomes an error in the ContentResponse instead of a channel.
     */
    suspend inline fun downloadFile(
        path: String,
        httpMethod: HttpMethod = HttpMethod.Get,
        attributes: Map<String, String>? = null,
        headers: Headers = Headers.Empty,
        userRole: String? = null,
        noinline progressBlock: ((Progress) -> Unit)? = null
    ): ContentResponse<ByteReadChannel> {

        val token = this.token
        val contentResponse = ContentResponse<ByteReadChannel>()
        try {
            val response = httpClient.request {
                url {
                    this@request.method = httpMethod
                    protocol = config.URLProtocol
                    host = this@NetworkClient.host
                    encodedPath = config.pathPrefix + path
                    userRole?.let { parameters.append("role", it) }
                    token?.let { this@request.headers.append(HttpHeaders.Authorization, "Bearer $it") }
                    this@request.headers.appendAll(headers)
                }

                if (attributes != null) setBody(
                    body = MultiPartFormDataContent(
                        formData {
                            attributes.forEach { (attributeKey, attributeValue) ->
                                append(key = attributeKey, value = attributeValue)
                            }
                        }
                    )
                )

                onDownload { bytesSentTotal, contentLength ->
                    val progress = if (bytesSentTotal.toDouble() == 0.0 || contentLength == null) 0f
                    else {
                        bytesSentTotal.toFloat() / contentLength.toFloat()
                    }

                    progressBlock?.invoke(
                        Progress(
                            completedUnitCount = bytesSentTotal,
                            totalUnitCount = contentLength ?: 0,
                            fractionCompleted = progress
                        )
                    )
                }
            }
            // T is ByteReadChannel here, so the success branch returns bodyAsChannel without
            // parsing JSON.
            contentResponse.content = decodeJsonResponse(response)
        } catch (ex: Throwable) {
            contentResponse.errorResponse = mapError(ex)
        }

        return contentResponse
    }

    /**
     * Builds and runs a request whose body is serialized from the reified type B, and throws
     * whatever the client throws. provideJson is its only caller shown here.
     */
    @Throws(Exception::class)
    suspend inline fun <reified B> loadJsonRequest(
        httpMethod: HttpMethod,
        path: String,
        jsonBody: B,
        params: Parameters,
        headers: Headers,
    ): HttpResponse {
        val token = this.token
        val req = httpClient.prepareRequest {
            url {
                protocol = config.URLProtocol
                host = this@NetworkClient.host
                encodedPath = config.pathPrefix + path
                parameters.appendAll(params)
                // A null body sends neither a body nor a JSON content type, which is how getData
                // issues a plain GET.
                if (jsonBody != null) {
                    this@prepareRequest.contentType(ContentType.Application.Json)
                    this@prepareRequest.setBody<B>(jsonBody)
                }
            }
            method = httpMethod
            headers {
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                appendAll(headers)
            }
        }
        // The status is not checked here; callers pass the response to decodeJsonResponse.
        return req.execute()
    }

    /**
     * Combines loadJsonRequest and decodeJsonResponse, so it throws on transport errors and on
     * failed statuses; getData, postData and putData catch these through trySendRequest.
     */
    suspend inline fun <reified B, reified T> provideJson(
        httpMethod: HttpMethod,
        path: String,
        body: B,
        parameters: Parameters = Parameters.Empty,
        headers: Headers = Headers.Empty
    ): T {
        val response = loadJsonRequest(
            httpMethod = httpMethod,
            path = path,
            jsonBody = body,
            params = parameters,
            headers = headers
        )
        return decodeJsonResponse<T>(response)
    }

    @Throws(Exception::class)
    suspend inline fun <reified T> decodeJsonResponse(response: HttpResponse): T {
        // ignoreUnknownKeys lets the response carry fields that the target type does not declare.
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
        }

        // On success the reified type picks the read: text for String, a fresh SuccessResponse
        // with no body read for SuccessResponse, a stream for ByteReadChannel, and JSON decoding
        // for any other type.
        if (response.status.isSuccess()) {
            return when (T::class) {
                String::class -> response.bodyAsText() as T
                SuccessResponse::class -> SuccessResponse() as T
                ByteReadChannel::class -> response.bodyAsChannel() as T
                else -> jsonDecoder.decodeFromString<T>(response.bodyAsText())
            }
        }

        // Statuses mapped like a server failure are reported without reading the body
        if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) throw HttpException(
            response.status.value,
            response.headers["X-Mayday-Trace-Id"] ?: ""
        )

        // An empty or whitespace-only error body cannot be parsed as APIErrorBody, so it is
        // reported by status and trace id only.
        if (response.bodyAsText().isBlank()) throw HttpException(
            response.status.value,
            response.headers["X-Mayday-Trace-Id"] ?: ""
        )

        // If this decoding fails, its serialization exception propagates in place of
        // APIErrorException and reaches mapError's generic branch.
        val errorBody = jsonDecoder.decodeFromString<APIErrorBody>(response.bodyAsText())
        throw APIErrorException(
            NetworkError(
                body = errorBody,
                traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
            )
        )
    }

    /**
     * Turns a thrown error into the ErrorResponse shown to callers and reports each case through
     * Providers.sentry when it is non-null. The branches are checked in order, so the two custom
     * exceptions are matched before IOException.
     */
    fun mapError(ex: Throwable): ErrorResponse {
        return when (ex) {
            is APIErrorException -> ErrorResponse(apiError = ex.apiError)
                .also {
                    // Reports a new Throwable carrying the code, message and errorCode of the
                    // built response, instead of the exception itself.
                    Providers.sentry?.capture(
                        Throwable(
                            "HTTP Error ${it.code} | ${it.message} | ${it.errorCode}"
                        )
                    )
                }

            is HttpException -> {
                // Server-side failures get a fixed user-facing message; the status code and trace
                // id are kept for support.
                Providers.sentry?.capture(ex)
                ErrorResponse(
                    message = "Что-то пошло не так",
                    code = ex.statusCode,
                    traceId = ex.traceId
                )
            }
            is IOException -> {
                // A custom base URL means the internal host could not be reached
                val errorType = userPreferenceManager.baseURL
                    ?.takeUnless { it == "backend.portal.example" }
                    ?.let { ErrorType.InternalHostNoConnect }
                    ?: ErrorType.Other
                Providers.sentry?.capture(ex)
                // For example, a stored base URL of another host gives InternalHostNoConnect,
                // while null or the default backend host gives Other.
                ErrorResponse(
                    message = "Интернет недоступен. Проверьте соединение и попробуйте еще раз",
                    type = errorType
                )
            }
            else -> {
                Providers.sentry?.capture(ex)
                ErrorResponse(
                    message = ex.message.toString()
                )
            }
        }
    }

    /**
     * Being inline, it lets action call suspend functions when the caller is suspending, and it
     * catches every Throwable except cancellation, which it rethrows.
     */
    inline fun <T : Any> trySendRequest(
        action: () -> T
    ): ContentResponse<T> {
        return try {
            ContentResponse(
                content = action()
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // The returned ContentResponse has no content, only the mapped error.
            return ContentResponse(
                errorResponse = mapError(ex)
            )
        }
    }
}

/**
 * Builds headers naming the platform, OS version and app version.
 */
internal val defaultHeaders = mapOf(
    "OS-name" to Platform.platform.value,
    "OS-version" to Platform.osVersion,
    "App-version" to Platform.appVersion
)
