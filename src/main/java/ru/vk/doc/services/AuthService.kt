/*
 * Stores and reads authentication settings and fetches the list of auth instances from the server.
 * Token, expiry time and selected host are passed straight to SharedSettingsHelper, while
 * getAuthInstances builds a GET request on the NetworkClient's base URL and client. Failure
 * statuses are turned into exceptions inside runCatching, and fold folds both outcomes into a
 * ContentResponse, so callers never see an exception from that call.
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
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import io.ktor.utils.io.ByteReadChannel

import kotlin.reflect.KClass

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.plus
import kotlinx.serialization.json.Json

import ru.vk.doc.data.APIErrorBody
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.NetworkError
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.data.setTokenForCurrentAuthInstance
import ru.vk.doc.data.auth.AuthInstanceResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.NetworkConstants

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
        sharedSettingsHelper.setAuthExpirationTime(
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

        private var urlBuilder: URLBuilder = URLBuilder()
    }
}
