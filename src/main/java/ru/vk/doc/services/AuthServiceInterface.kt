/*
 * Declares the authentication contract: suspend network calls for login, logout, registration,
 * password change, invitations, employee activation and UNEP certificate steps, plus synchronous
 * members for session state kept between calls. Network calls return their payload inside a
 * content response, where the payload is mostly nullable. Token, expiry and selected-host members
 * handle local state rather than requests. Tokens are looked up per subdomain, alongside a mutable
 * selected auth instance host.
 */
package ru.vk.doc.services

import io.ktor.utils.io.ByteReadChannel

import kotlinx.datetime.LocalDateTime

import ru.vk.doc.data.ContentResponse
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
import ru.vk.doc.data.auth.UserPasswordCompleteRequest
import ru.vk.doc.data.auth.UserPasswordSendSmsRequest

interface AuthServiceInterface {
    suspend fun login(loginRequest: LoginRequest): ContentResponse<AuthResponse>
    suspend fun loginInit(loginInitRequest: LoginInitRequest): ContentResponse<SuccessResponse>

    suspend fun logout(): ContentResponse<SuccessResponse>

    suspend fun register(registerRequest: RegisterRequest): ContentResponse<AuthResponse>
    suspend fun registerInit(registerInitRequest: RegisterInitRequest): ContentResponse<SuccessResponse>
    suspend fun registerSMSValid(registerSMSValidRequest: RegisterSMSValidRequest): ContentResponse<SuccessResponse>
    suspend fun sendSMSPasswordRequest(passwordSMSValidRequest: UserPasswordSendSmsRequest): ContentResponse<SuccessResponse>
    suspend fun getAuthInstances(): ContentResponse<AuthInstanceResponse>
    suspend fun registerWithPhoneVerified(registerRequest: RegisterUserPhoneVerifiedRequest): ContentResponse<AuthResponse>
    suspend fun changePasswordInit(inviteRequest: PhoneAndSnilsRequest): ContentResponse<SuccessResponse>
    suspend fun changePasswordComplete(request: UserPasswordCompleteRequest): ContentResponse<SuccessResponse>
    suspend fun invite(inviteRequest: SendInviteRequest): ContentResponse<SuccessResponse>
    suspend fun inviteVerify(inviteRequest: InviteVerifyRequest): ContentResponse<InviteVerifyResponse>
    suspend fun activateEmployee(inviteCode: String): ContentResponse<SuccessResponse>
    suspend fun initUnepVerify(): ContentResponse<SuccessResponse>
    suspend fun verifyUnepCert(smsCode: String): ContentResponse<SuccessResponse>
    /**
     * The certificate comes back as a byte channel to read from, not as a decoded object.
     */
    suspend fun getUnepCertificate(): ContentResponse<ByteReadChannel>
    fun storeToken(token: String)
    /**
     * Returns a non-null String for the given subdomain, so no null is available to signal a
     * missing token.
     */
    fun getTokenForSelectedAuthInstance(subdomain: String): String?
    /**
     * Expiry is set as a count of seconds but read back through getExpireTime as a nullable
     * LocalDateTime.
     */
    fun setExpireTime(seconds: Int)
    fun clearExpireTime()
    fun clearData()
    fun getExpireTime(): LocalDateTime?
    fun isAuth(): Boolean
    /**
     * Nullable, so there may be no selected auth instance host.
     */
    fun getSelectedAuthInstanceHost(): String?
    fun setSelectedAuthInstanceHost(value: String)
}
