/*
 * Stores and reads authentication settings and fetches the list of auth instances from the server.
 * Token, expiry time and selected host are passed straight to SharedSettingsHelper, while
 * getAuthInstances builds a GET request on the NetworkClient's base URL and client. Failure
 * statuses are turned into exceptions inside runCatching, and fold folds both outcomes into a
 * ContentResponse, so callers never see an exception from that call.
 */
package ru.vk.doc.services

import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.headers
import io.ktor.client.request.request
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
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.KClass
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.data.auth.ActivateEmployeeRequest
import ru.vk.doc.data.auth.AuthInstanceResponse
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.InviteVerifyRequest
import ru.vk.doc.data.auth.InviteVerifyResponse
import ru.vk.doc.data.auth.LoginInitRequest
import ru.vk.doc.data.auth.LoginRequest
import ru.vk.doc.data.auth.PhoneAndSnilsRequest
import ru.vk.doc.data.auth.RegisterInitRequest
import ru.vk.doc.data.auth.RegisterRequest
import ru.vk.doc.data.auth.RegisterSMSValidRequest
import ru.vk.doc.data.auth.RegisterUserPhoneVerifiedRequest
import ru.vk.doc.data.auth.SendInviteRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.UnepSMSVerifyRequest
import ru.vk.doc.data.auth.UserPasswordCompleteRequest
import ru.vk.doc.data.auth.UserPasswordSendSmsRequest
import ru.vk.doc.data.setTokenForCurrentAuthInstance
import ru.vk.doc.data.getTokenFromCurrentAuthInstance
import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.network.ProvideJsonRequestConfigurer
import ru.vk.doc.network.LoadJsonRequestHeaders

/**
 * Depends on networkClient only for getAuthInstances, and on sharedSettingsHelper for all the
 * settings methods.
 */
class AuthService(
    private val networkClient: NetworkClient,
    private val sharedSettingsHelper: SharedSettingsHelper,
): AuthServiceInterface {

    override fun storeToken(token: String) {
        sharedSettingsHelper.setTokenForCurrentAuthInstance(token)
    }

    /**
     * Turns a lifetime in seconds into an absolute local time: for seconds = 90 at 12:00:00 local,
     * the stored string ends in 12:01:30. The ISO string holds no zone offset, so it is only
     * meaningful in the same system zone.
     */
    override fun setExpireTime(seconds: Int) {
        val now = Clock.System.now()
        val zone = TimeZone.currentSystemDefault()
        val expirationTime = now.plus(seconds, DateTimeUnit.SECOND, zone)
        sharedSettingsHelper.authExpirationTime = (
            expirationTime.toLocalDateTime(zone).toString()
        )
    }

    override fun setSelectedAuthInstanceHost(value: String) {
        sharedSettingsHelper.setSelectedAuthInstanceHost(value)
    }

    override fun getSelectedAuthInstanceHost(): String? {
        return sharedSettingsHelper.getSelectedAuthInstanceHost()
    }

    /**
     * The argument is used as the key into the auth instance map, and the result is null when no
     * token is stored under it.
     */
    override fun getTokenForSelectedAuthInstance(subdomain: String): String? {
        return sharedSettingsHelper.getAuthInstanceMap()[subdomain]
    }

    /**
     * Parameters and extra headers are empty, so the request is the base URL plus the auth
     * instance path and an optional bearer token.
     */
    override suspend fun getAuthInstances(): ContentResponse<AuthInstanceResponse> {
        val params = Parameters.Empty
        val requestHeaders = Headers.Empty
        // Anything thrown below, including the exceptions raised for failure statuses, ends up in
        // onFailure and is converted by networkClient.mapError.
        return runCatching {
            val token = networkClient.token
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(networkClient.baseUrl)
                appendPathSegments(AUTH_INSTANCE)
                parameters.appendAll(params)
            }
            builder.method = HttpMethod.Get
            builder.headers {
                // With no token on the client, the request goes out without an Authorization
                // header.
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, networkClient.httpClient).execute()
            // ignoreUnknownKeys lets both the error body and the success body carry fields the
            // data classes do not declare.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Server errors carry no usable body, only the trace id
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty or whitespace-only error body cannot be decoded, so only the status and
                // trace id are reported.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A body that is not valid APIErrorBody JSON throws here, and that error is mapped
                // in onFailure like any other.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            // The body is read according to the expected response type
            val responseType: KClass<*> = AuthInstanceResponse::class
            // responseType is fixed to AuthInstanceResponse::class, so only the else branch runs
            // and the body is decoded as JSON.
            when (responseType) {
                String::class -> response.bodyAsText() as AuthInstanceResponse
                SuccessResponse::class -> SuccessResponse() as AuthInstanceResponse
                ByteReadChannel::class -> response.bodyAsChannel() as AuthInstanceResponse
                else -> json.decodeFromString(AuthInstanceResponse.serializer(), response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse<AuthInstanceResponse>(it) },
            onFailure = { ContentResponse<AuthInstanceResponse>(networkClient.mapError(it)) }
        )
    }


    /*
     * Logs a user in against the backend and tracks session state kept in SharedSettingsHelper. login
     * sends the LoginRequest as a JSON POST to the login path on the client's base URL, and adds a
     * Bearer header when the client already holds a token. It wraps the outcome in a ContentResponse
     * holding either the decoded AuthResponse or an error mapped by NetworkClient.mapError. isAuth,
     * getExpireTime and clearData read or reset the stored token and expiration time.
     */
    /**
     * Returns null when no expiration time is stored; otherwise converts the stored value with
     * toLocalDateTime.
     */
    override fun getExpireTime(): LocalDateTime? = sharedSettingsHelper.authExpirationTime?.toLocalDateTime()
    override fun clearExpireTime() {
        sharedSettingsHelper.authExpirationTime = null
    }

    /**
     * A token that is null, empty or only whitespace counts as not authenticated, so clearData
     * makes this return false.
     */
    override fun isAuth(): Boolean = !sharedSettingsHelper.getTokenFromCurrentAuthInstance().isNullOrBlank()

    override suspend fun login(loginRequest: LoginRequest): ContentResponse<AuthResponse> {
        val client = networkClient
        val path = "/user/login"
        val requestParameters = Parameters.Empty
        val requestHeaders = Headers.Empty
        // runCatching catches every failure, including the exceptions thrown below for non-success
        // statuses, so login does not throw them to its caller; fold hands them to mapError
        // instead.
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(client.baseUrl)
                appendPathSegments(path)
                parameters.appendAll(requestParameters)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(loginRequest)
            }
            builder.method = method
            builder.headers {
                // The token was read from the client before the request was built; with no token
                // the request is sent without an Authorization header.
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets both APIErrorBody and AuthResponse decode when the server
            // sends fields they do not declare.
            val json = Json {
                ignoreUnknownKeys = true
            }
            if (!response.status.isSuccess()) {
                // Codes mapped to the same error as 500 carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An empty or whitespace-only error body cannot be decoded as APIErrorBody, so
                // only the status and trace id are reported.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorText = response.bodyAsText()
                val errorBody = json.decodeFromString<APIErrorBody>(errorText)
                // The trace id falls back to an empty string when the header is absent, as in the
                // two exceptions above.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            // The response type decides how the body is read
            when (AuthResponse::class) {
                String::class -> response.bodyAsText() as AuthResponse
                SuccessResponse::class -> SuccessResponse() as AuthResponse
                ByteReadChannel::class -> response.bodyAsChannel() as AuthResponse
                else -> json.decodeFromString<AuthResponse>(response.bodyAsText())
            }
        }
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(client.mapError(it)) }
        )
    }

    /**
     * Removes both the stored token and, through clearExpireTime, the stored expiration time.
     */
    override fun clearData() {
        sharedSettingsHelper.setTokenForCurrentAuthInstance(null)
        clearExpireTime()
    }

    /*
     * Sends the login-init request as an authenticated JSON POST and always returns a ContentResponse,
     * never throwing. loginInit takes the token and HTTP client from the shared NetworkClient, builds
     * and executes the request, and turns non-success statuses into exceptions. Those exceptions carry
     * either the status code or a decoded API error body, plus a trace id from the response headers.
     * Every Throwable, including these exceptions and transport failures, is caught and converted by
     * networkClient.mapError.
     */

    override suspend fun loginInit(loginInitRequest: LoginInitRequest): ContentResponse<SuccessResponse> {
        val networkClient = this.networkClient
        val requestParameters = Parameters.Empty
        val requestHeaders = Headers.Empty
        return try {
            // The token is read once before the request is built, and the Authorization header is
            // added only when the token is non-null.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                path("/user/login/init")
                parameters.appendAll(requestParameters)
                // The request body is sent as JSON
                builder.contentType(ContentType.Application.Json)
                builder.setBody(loginInitRequest)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                appendAll(requestHeaders)
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys are ignored so that error bodies with extra fields still decode into
            // APIErrorBody.
            val json = Json {
                ignoreUnknownKeys = true
            }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                // When the header is absent, the trace id falls back to an empty string, as it
                // does in the other error paths.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                val errorText = response.bodyAsText()
                val body = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }

            // The response is read according to the expected result type
            val type: KClass<*> = SuccessResponse::class
            // Because type is fixed to SuccessResponse::class, the SuccessResponse branch always
            // runs, and the result is a default-constructed SuccessResponse without the body being
            // read.
            val success: SuccessResponse = when (type) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
            ContentResponse(success)
        } catch (error: Throwable) {
            // The HttpException and APIErrorException thrown above also end up here, so mapError
            // receives both HTTP errors and transport errors.
            ContentResponse(networkClient.mapError(error))
        }
    }

    /*
     * Registers a user by sending a RegisterRequest as a JSON POST through the shared NetworkClient,
     * and returns a ContentResponse holding either the decoded AuthResponse or a mapped error. Every
     * step, from building the request to decoding the body, runs inside runCatching, so HTTP, API and
     * decoding exceptions all pass to networkClient.mapError. A status that is not a success becomes
     * an exception first. It is an HttpException when there is no usable error body, and otherwise an
     * APIErrorException carrying the parsed APIErrorBody and the trace id header.
     */

    /**
     * Register new user.
     *
     * @param registerRequest Registration request data
     * @return AuthResponse if registration succeeded or the mapped error otherwise.
     */
    override suspend fun register(
        registerRequest: RegisterRequest,
    ): ContentResponse<AuthResponse> {
        // Both stay empty, so the appendAll calls below add no query parameters and no extra
        // headers.
        val queryParameters = Parameters.Empty
        val requestHeaders = Headers.Empty
        return runCatching {
            val method = HttpMethod.Post
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                appendPathSegments("/user/register")
                parameters.appendAll(queryParameters)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(registerRequest)
            }
            builder.method = method
            builder.headers {
                // The Authorization header is sent only when the client already holds a token, as
                // "Bearer " followed by the token.
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
                appendAll(requestHeaders)
            }
            val response: HttpResponse = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets server JSON carry fields that AuthResponse or APIErrorBody
            // lack without failing decoding.
            val json = Json {
                ignoreUnknownKeys = true
            }
            if (!response.status.isSuccess()) {
                // Statuses mapped to the same error as 500 carry no usable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    // Carries only the status code and the trace id header, or an empty string
                    // when that header is absent.
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                // A blank error body cannot be decoded as APIErrorBody, so the status-only
                // exception is used instead.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: "",
                    )
                }
                val errorText = response.bodyAsText()
                // Malformed error JSON throws here inside runCatching and is mapped like any other
                // failure.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }
            // The body is read according to the expected response type
            val responseClass: KClass<*> = AuthResponse::class
            // responseClass is always AuthResponse::class, so the else branch, which decodes the
            // JSON body, produces the result.
            when (responseClass) {
                String::class -> response.bodyAsText() as AuthResponse
                SuccessResponse::class -> SuccessResponse() as AuthResponse
                ByteReadChannel::class -> response.bodyAsChannel() as AuthResponse
                else -> json.decodeFromString(AuthResponse.serializer(), response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) },
        )
    }


    /*
     * Sends a phone-verified registration through the shared NetworkClient and turns every outcome
     * into a ContentResponse. The client supplies the HTTP client, token, URL building, JSON headers
     * and decoder settings. The request is built and executed, and its status is checked before the
     * body is decoded. Any exception thrown along the way, including those raised for failed statuses,
     * is caught and handed to mapError, so callers never see a thrown error.
     */

    // Posts the registration request, decodes the response or maps the HTTP and API errors,
    // and wraps the outcome in a ContentResponse.
    override suspend fun registerWithPhoneVerified(registerRequest: RegisterUserPhoneVerifiedRequest): ContentResponse<AuthResponse> {
        // No extra query parameters or headers are supplied, so provideJson and loadJsonRequest
        // receive these empty sets.
        val params = Parameters.Empty
        val headers = Headers.Empty

        return runCatching {
            val httpMethod = HttpMethod.Post
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url(ProvideJsonRequestConfigurer(params, registerRequest, networkClient, "/user/phone_verified/register", builder))
            builder.method = httpMethod
            builder.headers(LoadJsonRequestHeaders(token, headers))
            HttpStatement(builder, httpClient).execute().let { response ->
                val json = Json { ignoreUnknownKeys = true }
                if (!response.status.isSuccess()) {
                    // A status mapped to the same errorMap entry as 500 becomes a bare
                    // HttpException without reading the body, and a missing trace id header falls
                    // back to an empty string.
                    if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )

                    // With no body to decode, a failed status also ends as HttpException.
                    if (response.bodyAsText().isBlank()) throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )

                    // Otherwise the body is read as an APIErrorBody, and if that decoding fails,
                    // the serialization error is what mapError receives.
                    throw NetworkClient.APIErrorException(
                        NetworkError(
                            body = json.decodeFromString<APIErrorBody>(response.bodyAsText()),
                            response.headers["X-Mayday-Trace-Id"] ?: ""
                        )
                    )
                }

                // Only successful statuses reach this decode, and a malformed body here also ends
                // in onFailure.
                json.decodeFromString<AuthResponse>(response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse<AuthResponse>(it) },
            onFailure = { e -> ContentResponse<AuthResponse>(networkClient.mapError(e)) }
        )

    }

    /*
     * Sends the registration-init request as a JSON POST and returns the outcome as a ContentResponse
     * instead of throwing. The request is built with the NetworkClient's HttpClient and optional
     * token, then executed. A non-success status becomes an exception that carries either the status
     * or a parsed API error, plus a trace id. Every failure, whether in transport, in decoding or
     * thrown on purpose, is caught and passed to the client's mapError, so callers only inspect the
     * returned ContentResponse.
     */

    override suspend fun registerInit(registerInitRequest: RegisterInitRequest): ContentResponse<SuccessResponse> {
        val client = networkClient
        val emptyParameters = Parameters.Empty
        val emptyHeaders = Headers.Empty
        return runCatching {
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/user/register/init"
                parameters.appendAll(emptyParameters)
                // contentType and setBody act on the outer request builder, not on the URL, so
                // calling them inside the url block still sets the JSON body and the Content-Type
                // header.
                builder.contentType(ContentType.Application.Json)
                builder.setBody(registerInitRequest)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                appendAll(emptyHeaders)
                // With a null token no Authorization header is sent, so the request goes out
                // unauthenticated.
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            }
            val response = HttpStatement(builder, httpClient).execute()
            // Unknown keys in the JSON are skipped instead of failing the decode.
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    // When the trace id header is absent, the trace id falls back to an empty
                    // string.
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body cannot be decoded as APIErrorBody, so it is reported by
                // status only.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // If the body is not valid APIErrorBody JSON, the decode itself throws, and that
                // exception reaches mapError instead of an APIErrorException.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }

            val kClass: KClass<*> = SuccessResponse::class
            // kClass is fixed to SuccessResponse::class, so only the SuccessResponse() branch runs
            // and the success body is never read. For example, a 200 with any body yields a
            // default-constructed SuccessResponse.
            when (kClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(client.mapError(it)) }
        )
    }

    /*
     * Sends a JSON POST for SMS registration confirmation and wraps the outcome in a ContentResponse.
     * AuthService takes the HttpClient, the optional bearer token and the error mapping from the
     * shared NetworkClient. Non-success statuses are thrown as HttpException or APIErrorException
     * inside runCatching, then passed to mapError by fold.
     */

    // Sends the SMS confirmation request, reads the response, and turns either the
    // decoded body or any failure into a ContentResponse.
    override suspend fun registerSMSValid(registerSMSValidRequest: RegisterSMSValidRequest): ContentResponse<SuccessResponse> {
        val endpoint = "/user/register/sms"
        val params = Parameters.Empty
        val extraHeaders = Headers.Empty

        // runCatching catches every Throwable from the block, including the exceptions thrown
        // below on purpose, so all failures reach mapError.
        return runCatching {
            // The token is read once per call, and when it is null the Authorization header is
            // left out.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            // The builder sets only a path, and execute() sends the request built here.
            val response = HttpStatement(HttpRequestBuilder().apply {
                url {
                    path(endpoint)
                    parameters.appendAll(params)
                }
                contentType(ContentType.Application.Json)
                setBody(registerSMSValidRequest)
                method = HttpMethod.Post
                headers {
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    appendAll(extraHeaders)
                }
            }, httpClient).execute()

            // ignoreUnknownKeys lets an error body with extra fields still decode into
            // APIErrorBody.
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Server-side failures carry no usable error body.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body has nothing to decode, so it gets the same status-only exception.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // The text is read again here after the isBlank check above.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // The exception carries both the decoded body and the trace id for mapError.
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }

            val type: KClass<*> = SuccessResponse::class
            when (type) {
                String::class -> response.bodyAsText() as SuccessResponse
                // Because type is fixed to SuccessResponse::class, this branch is taken, so
                // success yields a default SuccessResponse without reading the body.
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }

    /*
     * Sends a POST request asking the server to send a password SMS and wraps the outcome in a
     * ContentResponse. A local suspend helper builds the request on the shared NetworkClient's HTTP
     * client, adds a bearer token when one is held, and turns any non-success status into a thrown
     * exception. runCatching captures that exception into a Result. The outer method folds the Result,
     * so callers get a ContentResponse either way.
     */

    /**
     * HTTP and decoding failures are not thrown to the caller; they come back as a ContentResponse
     * built from networkClient.mapError.
     */
    override suspend fun sendSMSPasswordRequest(passwordSMSValidRequest: UserPasswordSendSmsRequest): ContentResponse<SuccessResponse> {

        suspend fun sendRequest(
            path: String,
            requestBody: UserPasswordSendSmsRequest,
            queryParameters: Parameters = Parameters.Empty,
            requestHeaders: Headers = Headers.Empty
        ): Result<SuccessResponse> = runCatching {
            // The token is read once before the request is built; when it is null, no
            // Authorization header is sent.
            val token = networkClient.token
            val response = networkClient.httpClient.request {
                url {
                    appendPathSegments(path)
                    parameters.appendAll(queryParameters)
                    contentType(ContentType.Application.Json)
                    setBody(requestBody)
                }
                method = HttpMethod.Post
                headers {
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    appendAll(requestHeaders)
                }
            }

            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Every exception thrown below carries this trace id; a missing header becomes an
                // empty string.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // Statuses mapped like a server error carry no readable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // An empty or whitespace-only error body yields an HttpException with only the
                // status code and trace id.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // Unknown fields in the error body are skipped because of the ignoreUnknownKeys
                // setting above.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }

            // A SuccessResponse is built without reading the body
            val responseClass: KClass<*> = SuccessResponse::class
            when (responseClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }

        // The query parameters and extra headers keep their empty defaults.
        val initialResult = sendRequest(path = "/user/password/send_sms",
            requestBody = passwordSMSValidRequest
        )

        // For example, a failing status with a JSON error body becomes an APIErrorException, which
        // mapError turns into the returned error.
        return initialResult.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { error -> ContentResponse(networkClient.mapError(error)) }
        )
    }

    /*
     * Sends a logout POST to "/user/logout" through the shared NetworkClient's HTTP client and returns
     * the result as a ContentResponse. It reads the client's current token once, per call, and puts it
     * on the request. A non-success status becomes either an HttpException or an APIErrorException
     * decoded from the body. Every failure, thrown here or by the network layer, is turned into an
     * error ContentResponse by networkClient.mapError.
     */

    /**
     * Отправляет запрос выхода пользователя и возвращает ответ сервера.
     *
     * @return Ответ сервера либо ошибка.
     */
    override suspend fun logout(): ContentResponse<SuccessResponse> {
        // Logout has no form fields or extra headers, so both collections are empty and append
        // nothing.
        val formData = Parameters.Empty
        val headers = Headers.Empty
        val result = runCatching {
            val token = networkClient.token
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/user/logout"
                parameters.appendAll(formData)
            }
            builder.method = HttpMethod.Post
            builder.headers {
                appendAll(headers)
                // The token goes in as a Bearer credential; with a null token the request
                // is sent without that header.
                if (token != null) append(HttpHeaders.Authorization, "Bearer $token")
            }
            val response = HttpStatement(builder, networkClient.httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like 500 carry no error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank body leaves nothing to decode, so it yields the same HttpException as
                // the 500-class case.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // ignoreUnknownKeys lets extra server fields through; a body that still fails to
                // decode throws inside runCatching.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(body, response.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }
            // The body is read according to the expected response type
            when (SuccessResponse::class) {
                String::class -> response.bodyAsText() as SuccessResponse
                // The when subject is always SuccessResponse::class, so this branch matches and
                // the success body is never read.
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        // Both outcomes become a ContentResponse, so callers branch on its content instead of
        // catching exceptions.
        return result.fold(
            onSuccess = { ContentResponse<SuccessResponse>(it) },
            onFailure = { ContentResponse<SuccessResponse>(networkClient.mapError(it)) }
        )
    }


    /*
     * Sends an authenticated invite request through a shared NetworkClient and turns every outcome
     * into a ContentResponse. The token, base URL and HttpClient are read from the client on each
     * call, so a changed token is used by the next invite. Failure statuses are thrown as
     * HttpException or APIErrorException inside runCatching, and the final fold passes any thrown
     * error to networkClient.mapError.
     */
    // Sends the invite as a JSON POST and turns the reply or any failure into a ContentResponse.
    override suspend fun invite(
        inviteRequest: SendInviteRequest
    ): ContentResponse<SuccessResponse> {
        // Both are empty, so the appendAll calls below add no query parameters or headers.
        val queryParameters = Parameters.Empty
        val extraHeaders = Headers.Empty
        val result = runCatching {
            val method = HttpMethod.Post
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom(networkClient.baseUrl)
                appendPathSegments("/user/invite/send")
                parameters.appendAll(queryParameters)
                // These set the content type and body on the outer builder, so they apply to the
                // request itself even though they sit inside the URL block.
                builder.contentType(ContentType.Application.Json)
                builder.setBody(inviteRequest)
            }
            builder.method = method
            builder.headers {
                // With a null token the request goes out with no Authorization header.
                if (token != null) append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no readable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body gives an HttpException; a missing trace header becomes an
                // empty string.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val errorText = response.bodyAsText()
                // Unknown keys are ignored, but malformed JSON throws here and still reaches
                // mapError through runCatching.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }

            // The subject is always SuccessResponse::class, so only the second branch runs.
            when (SuccessResponse::class) {
                String::class -> response.bodyAsText() as SuccessResponse
                // A success reply needs no body to be read
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        // Success wraps the value, while any exception thrown above is mapped into an error
        // response.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }


    /*
     * Verifies an invite by POSTing it to the employee invite endpoint with the client's bearer token,
     * then turns the reply into a ContentResponse. A 2xx reply is decoded as InviteVerifyResponse. A
     * failing status is raised as either an HttpException or an APIErrorException carrying the decoded
     * error body. Every thrown error, including decoding failures, is caught by runCatching and handed
     * to the client's mapError.
     */
    override suspend fun inviteVerify(inviteRequest: InviteVerifyRequest): ContentResponse<InviteVerifyResponse> {
        val client = networkClient
        // Both are empty, so the appendAll calls below add no query parameters or extra headers.
        val queryParameters = Parameters.Empty
        val extraHeaders = Headers.Empty
        // Everything inside is caught, so nothing thrown here escapes inviteVerify; it ends up in
        // the error branch of the return.
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/employee/invite/verify"
                parameters.appendAll(queryParameters)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(inviteRequest)
            }
            builder.method = method
            builder.headers {
                // The token is read once per call, so a token changed on the client during the
                // request is not used until the next call.
                if (token != null) append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(extraHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // With ignoreUnknownKeys, extra fields in the success or error JSON are skipped
            // instead of failing decoding.
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Any status whose errorMap entry equals the one for 500 is thrown at once,
                // without reading the body or the API error details.
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // An error without a body carries no API error details.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // execute() without a block has already read the whole body, so reading the text a
                // second time here returns the same content.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                // A missing trace header becomes an empty trace id rather than null.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
            }

            // The way the body is read depends on the expected response type.
            val responseClass: KClass<*> = InviteVerifyResponse::class
            when (responseClass) {
                String::class -> response.bodyAsText() as InviteVerifyResponse
                SuccessResponse::class -> SuccessResponse() as InviteVerifyResponse
                ByteReadChannel::class -> response.bodyAsChannel() as InviteVerifyResponse
                else -> json.decodeFromString(InviteVerifyResponse.serializer(), response.bodyAsText())
            }
        }
        val error = result.exceptionOrNull()
        // On success the decoded value is wrapped directly; otherwise the caught throwable is
        // converted by client.mapError, and its result is wrapped instead.
        return if (error == null) ContentResponse(result.getOrThrow()) else ContentResponse(client.mapError(error))
    }

    /*
     * Sends a JSON POST to the password validation endpoint through the shared network client and
     * turns the outcome into a ContentResponse. Every exception thrown while the request is built,
     * executed or read is caught by runCatching. Non-success statuses are thrown as HttpException or
     * APIErrorException, and those also end up in networkClient.mapError.
     */

    /**
     * Posts the request to the password validation endpoint and returns either
     * the decoded success body or the error mapped by the network client.
     */
    override suspend fun changePasswordInit(
        inviteRequest: PhoneAndSnilsRequest
    ): ContentResponse<SuccessResponse> {
        val emptyParameters = Parameters.Empty
        val emptyHeaders = Headers.Empty
        return runCatching {
            val method = HttpMethod.Post
            // The token is read once per call, and when it is null the request goes out without an
            // Authorization header.
            val token = networkClient.token
            val httpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/user/password/validate"
                parameters.appendAll(emptyParameters)
                // These calls sit inside the url block but act on the builder, so they set the
                // body and content type, not the URL.
                builder.contentType(ContentType.Application.Json)
                builder.setBody(inviteRequest)
            }
            builder.method = method
            builder.headers {
                appendAll(emptyHeaders)
                if (token != null) {
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            val response = HttpStatement(builder, httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no usable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body cannot be decoded, so the status alone is thrown, with an
                // empty trace id if the header is absent.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // A body that fails to decode throws a serialization exception here instead, which
                // is then passed to mapError.
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
            // The subject is SuccessResponse::class, so the second branch always matches and a
            // fresh SuccessResponse() is returned without reading the body.
            when (SuccessResponse::class) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(networkClient.mapError(it)) }
        )
    }


    /*
     * Sends a JSON POST to "/user/password/complete" to finish a password change and wraps the outcome
     * in a ContentResponse. A bearer Authorization header is added only when the client holds a token.
     * Error statuses are thrown as exceptions, and every failure, including transport errors, is
     * turned into an error ContentResponse by NetworkClient.mapError. A successful call returns an
     * empty SuccessResponse.
     */

    override suspend fun changePasswordComplete(
        request: UserPasswordCompleteRequest
    ): ContentResponse<SuccessResponse> {
        val client = networkClient
        val params = Parameters.Empty
        val extraHeaders = Headers.Empty
        // runCatching captures the exceptions thrown for error statuses below as well, so the fold
        // at the end is the single exit and the method returns instead of throwing.
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                encodedPath = "/user/password/complete"
                parameters.appendAll(params)
                builder.contentType(ContentType.Application.Json)
                builder.setBody(request)
            }
            builder.method = method
            builder.headers {
                appendAll(extraHeaders)
                token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets an error body decode even when the server sends fields that
            // APIErrorBody does not declare.
            val json = Json { ignoreUnknownKeys = true }
            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A blank error body cannot be decoded as APIErrorBody, so it also falls back to a
                // bare HttpException.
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
            // kClass is fixed to SuccessResponse, so this always takes the SuccessResponse branch
            // and the success body is never read.
            when (kClass) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(client.mapError(it)) }
        )
    }


    /*
     * Fetches the current user's certificate from /user/certificate/unep as a raw byte channel, using
     * the shared HttpClient and bearer token held by NetworkClient. A 2xx reply puts the channel into
     * ContentResponse.content. Every other status becomes a thrown HttpException or APIErrorException,
     * which the surrounding catch hands to networkClient.mapError. As a result, failures reach callers
     * in errorResponse instead of as exceptions raised here.
     */

    override suspend fun getUnepCertificate(): ContentResponse<ByteReadChannel> {
        val method = HttpMethod.Get
        val headers = Headers.Empty
        // The token is read once before the request is built, and when it is null no Authorization
        // header is added.
        val token = networkClient.token
        val response = ContentResponse<ByteReadChannel>()
        try {
            val requestBuilder = HttpRequestBuilder().apply {
                url {
                    this@apply.method = method
                    encodedPath = "/user/certificate/unep"
                    this@apply.headers.appendAll(headers)
                    token?.let { this@apply.bearerAuth(it) }
                }
                onDownload { _, _ -> }
            }
            val httpResponse = HttpStatement(requestBuilder, networkClient.httpClient).execute()
            val json = Json { ignoreUnknownKeys = true }

            // Only 2xx statuses take this path.
            if (httpResponse.status.isSuccess()) {
                // The body is read according to the expected content type
                val contentClass = ByteReadChannel::class
                // Because contentClass is fixed to ByteReadChannel, this selects bodyAsChannel and
                // the caller gets the body to stream.
                val content: ByteReadChannel? = when (contentClass) {
                    String::class -> httpResponse.bodyAsText() as ByteReadChannel
                    SuccessResponse::class -> SuccessResponse() as ByteReadChannel
                    ByteReadChannel::class -> httpResponse.bodyAsChannel()
                    else -> json.decodeFromString<ByteReadChannel?>(httpResponse.bodyAsText())
                }
                response.content = content
                return response
            }

            // Server-side failures and empty error bodies carry only the status and trace id
            if (NetworkConstants.errorMap[httpResponse.status.value] == NetworkConstants.errorMap[500]) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            if (httpResponse.bodyAsText().isBlank()) {
                throw NetworkClient.HttpException(
                    httpResponse.status.value,
                    httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
                )
            }
            // With ignoreUnknownKeys, extra fields in the error body are tolerated, and a decode
            // failure is caught below like any other error.
            val errorBody = json.decodeFromString<APIErrorBody>(httpResponse.bodyAsText())
            val traceId = httpResponse.headers["X-Mayday-Trace-Id"] ?: ""
            throw NetworkClient.APIErrorException(NetworkError(errorBody, traceId))
        } catch (e: Throwable) {
            // Catching Throwable covers the exceptions thrown above as well as transport and
            // parsing failures.
            response.errorResponse = networkClient.mapError(e)
        }
        return response
    }


    /*
     * Sends an authenticated POST to the certificate-init path and turns the outcome into a
     * ContentResponse. The request runs inside runCatching. A non-success status becomes an exception:
     * either a bare HttpException with the status and trace id, or an APIErrorException holding the
     * decoded error body. fold then passes any thrown error through NetworkClient.mapError. The token
     * is read from the shared NetworkClient on each call.
     */

    override suspend fun initUnepVerify(): ContentResponse<SuccessResponse> {
        val client = networkClient
        val requestParameters = Parameters.Empty
        val requestHeaders = Headers.Empty
        val result = runCatching {
            val method = HttpMethod.Post
            val token = client.token
            val httpClient = client.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                appendPathSegments(PATH_USER_CERTIFICATE_INIT)
                parameters.appendAll(requestParameters)
            }
            builder.method = method
            builder.headers {
                if (token != null) append(HttpHeaders.Authorization, "Bearer $token")
                appendAll(requestHeaders)
            }
            val response = HttpStatement(builder, httpClient).execute()
            // ignoreUnknownKeys lets error bodies carry extra fields without failing the decode.
            val json = Json { ignoreUnknownKeys = true }

            if (!response.status.isSuccess()) {
                // Statuses mapped like a server error carry no parseable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers[TRACE_ID_HEADER] ?: "",
                    )
                }
                // A blank body cannot be decoded as JSON, so a response such as a 404 with an
                // empty body is reported as a plain HttpException.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers[TRACE_ID_HEADER] ?: "",
                    )
                }
                val errorText = response.bodyAsText()
                // A body that is not valid APIErrorBody JSON throws during decoding, and
                // runCatching catches that too, so it reaches mapError.
                val body = json.decodeFromString(APIErrorBody.serializer(), errorText)
                val traceId = response.headers[TRACE_ID_HEADER] ?: ""
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }

            val type: KClass<*> = SuccessResponse::class
            // Since type is SuccessResponse::class, this picks the branch that returns a fresh
            // SuccessResponse without reading the response body.
            when (type) {
                String::class -> response.bodyAsText() as SuccessResponse
                SuccessResponse::class -> SuccessResponse()
                ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
            }
        }
        // Success and failure both come back as a ContentResponse, so callers check its contents
        // rather than catching exceptions.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse(client.mapError(it)) },
        )
    }


    /*
     * Posts an SMS confirmation code for a Unep certificate to the backend and wraps the outcome in a
     * ContentResponse. The code is sent as JSON to the verify endpoint under the client's base URL,
     * with the client's token as the Authorization header when one is set. A success status yields a
     * default SuccessResponse, while an error status becomes an HttpException or an APIErrorException
     * carrying the trace id. Every exception is passed through the client's mapError, so callers get
     * errors inside the response rather than as throws.
     */

    override suspend fun verifyUnepCert(smsCode: String): ContentResponse<SuccessResponse> {
        val client = networkClient
        val request = UnepSMSVerifyRequest(smsCode)
        val params = Parameters.Empty
        val extraHeaders = Headers.Empty
        // runCatching also captures the exceptions thrown in the error branch below, so they reach
        // mapError at the end instead of escaping the method.
        val result = runCatching {
            val token = client.token
            val response = client.httpClient.request {
                url {
                    takeFrom(client.baseUrl + "/user/certificate/_verify")
                    parameters.appendAll(params)
                }
                contentType(ContentType.Application.Json)
                setBody(request)
                method = HttpMethod.Post
                headers {
                    if (token != null) append(HttpHeaders.Authorization, "Bearer $token")
                    appendAll(extraHeaders)
                }
            }
            val json = Json { ignoreUnknownKeys = true }
            if (response.status.isSuccess()) {
                // The body is read according to the expected response type
                val type: KClass<*> = SuccessResponse::class
                // The type is fixed to SuccessResponse::class, so this branch always runs: the
                // body is never read and a default SuccessResponse is returned.
                when (type) {
                    String::class -> response.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
                }
            } else {
                // An absent trace header becomes an empty string.
                val traceId = response.headers["X-Mayday-Trace-Id"] ?: ""
                // Statuses mapped like 500 carry no API error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // An error with an empty or whitespace-only body, such as a bare 404, has nothing
                // to decode.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(response.status.value, traceId)
                }
                // A body that is not valid APIErrorBody JSON throws a serialization exception,
                // which runCatching also catches.
                val body = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(NetworkError(body, traceId))
            }
        }
        val error = result.exceptionOrNull()
        return if (error == null) ContentResponse(result.getOrThrow()) else ContentResponse(client.mapError(error))
    }


    /*
     * Activates an employee by sending the invite code as a JSON POST and turns the reply into a
     * ContentResponse holding either a SuccessResponse or a mapped error. The request, status check
     * and error decoding all run inside one runCatching, so anything thrown, whether a transport
     * failure, a decoding failure or the HTTP and API exceptions raised here, ends up in
     * networkClient.mapError. The companion holds one URLBuilder shared by every caller and builds the
     * auth source logo address from it.
     */

    override suspend fun activateEmployee(
        inviteCode: String,
    ): ContentResponse<SuccessResponse> {
        val serializedData = ActivateEmployeeRequest(
            inviteCode,
        )
        val relativeUrl = "/employee/activate"
        val urlParams = Parameters.Empty
        val requestHeaders = Headers.Empty

        val result = runCatching {
            // The token is read once per call, and when it is null the request goes out with no
            // Authorization header.
            val token = networkClient.token
            val response = networkClient.httpClient.request {
                url {
                    protocol = AppEnvsConfigurator.URLProtocol
                    host = NetworkClient.shared.apiUrl
                    encodedPath = AppEnvsConfigurator.pathPrefix + relativeUrl
                    parameters.appendAll(urlParams)
                    contentType(ContentType.Application.Json)
                    setBody(Json.encodeToString(ActivateEmployeeRequest.serializer(), serializedData))
                }
                method = HttpMethod.Post
                headers {
                    token?.let { append(HttpHeaders.Authorization, "Bearer $it") }
                    appendAll(requestHeaders)
                }
            }

            // Unknown keys are ignored, so extra fields in an error body do not make decoding
            // fail.
            val json = Json { ignoreUnknownKeys = true }

            if (response.status.isSuccess()) {
                // Raw text and channel bodies are passed through, an empty success type needs no body
                val resultClass: KClass<*> = SuccessResponse::class
                // resultClass is fixed to SuccessResponse::class, so the branch taken here returns
                // a new SuccessResponse without reading the response body.
                when (resultClass) {
                    String::class -> response.bodyAsText() as SuccessResponse
                    SuccessResponse::class -> SuccessResponse()
                    ByteReadChannel::class -> response.bodyAsChannel() as SuccessResponse
                    else -> json.decodeFromString(SuccessResponse.serializer(), response.bodyAsText())
                }
            } else {
                // Statuses mapped like a server error carry no usable error body
                if (NetworkConstants.errorMap[response.status.value] == NetworkConstants.errorMap[500]) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // A non-success reply with an empty or whitespace-only body has nothing to decode,
                // so it becomes an HttpException with the status code and the trace id, or an
                // empty string when the trace header is missing.
                if (response.bodyAsText().isBlank()) {
                    throw NetworkClient.HttpException(
                        response.status.value,
                        response.headers["X-Mayday-Trace-Id"] ?: ""
                    )
                }
                // Any other error body is decoded as APIErrorBody, and the API error is raised
                // together with the trace id.
                val errorBody = json.decodeFromString(APIErrorBody.serializer(), response.bodyAsText())
                throw NetworkClient.APIErrorException(
                    NetworkError(errorBody, response.headers["X-Mayday-Trace-Id"] ?: "")
                )
            }
        }

        // Both outcomes come back as a ContentResponse, so callers get a value rather than an
        // exception.
        return result.fold(
            onSuccess = { ContentResponse(it) },
            onFailure = { ContentResponse<SuccessResponse>(networkClient.mapError(it)) }
        )
    }


    /**
     * Path constants are relative to the client's base URL, and only AUTH_INSTANCE is used in this
     * class.
     */
    companion object Urls {
        const val LOGIN_INIT = "/user/login/init"
        const val LOGIN = "/user/login"
        const val REGISTER_INIT = "/user/register/init"
        const val REGISTER_SMS_VALID = "/user/register/sms"
        const val REGISTER_PHONE_VERIFIED = "/user/phone_verified/register"
        const val REGISTER = "/user/register"
        private const val AUTH_SOURCE_LOGO = "/auth_source/logo"
        const val CHANGE_PASSWORD_INIT = "/user/password/validate"
        const val CHANGE_PASSWORD_COMPLETE = "/user/password/complete"
        const val PASSWORD_SMS_VALID = "/user/password/send_sms"
        const val INVITE = "/user/invite/send"
        const val INVITE_VERIFY = "/employee/invite/verify"
        const val ACTIVATE_EMPLOYEE = "/employee/activate"
        const val LOGOUT = "/user/logout"
        const val GET_UNEP_PDF = "/user/certificate/unep"
        const val INIT_VERIFY_CERT = "/user/certificate/_init"
        const val VERIFY_CERT = "/user/certificate/_verify"
        const val AUTH_INSTANCE = "/auth_instance"

        /**
         * Every call reuses this one builder, so anything an earlier url block set and the getter
         * does not overwrite stays in the built string.
         */
        private var urlBuilder: URLBuilder = URLBuilder()
        private const val PATH_USER_CERTIFICATE_INIT = "/user/certificate/_init"
        /**
         * Read only from failed responses, to attach a trace id to the error.
         */
        private const val TRACE_ID_HEADER = "X-Mayday-Trace-Id"

        // Applies the block to the shared builder
        fun url(block: URLBuilder.(URLBuilder) -> Unit) {
            block(urlBuilder, urlBuilder)
        }

        val authSourceLogoURLString: String
            get() {
                url {
                    protocol = AppEnvsConfigurator.URLProtocol
                    // The host comes from NetworkClient.shared, not from the client passed to an
                    // AuthService instance.
                    host = NetworkClient.shared.apiUrl
                    encodedPath = AppEnvsConfigurator.pathPrefix + "/auth_source/logo"
                }
                return urlBuilder.buildString()
            }
    }
}
