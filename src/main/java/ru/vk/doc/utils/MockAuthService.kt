/*
 * Implements the auth service interface with canned responses and no network: every suspend call
 * wraps a fixed success or sample payload in ContentResponse, and the token, expiry and host hooks
 * only print to stdout or return constants. No state is kept between calls, so call order never
 * matters and anything passed to storeToken or setExpireTime is never read back.
 */
package ru.vk.doc.utils

import io.ktor.utils.io.ByteReadChannel
import kotlinx.datetime.LocalDateTime
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.data.auth.AuthInstanceResponse
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.InviteVerifyRequest
import ru.vk.doc.data.auth.InviteVerifyResponse
import ru.vk.doc.data.auth.InviteVerifyResponseStatus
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
import ru.vk.doc.services.AuthServiceInterface

class MockAuthService : AuthServiceInterface {
    override suspend fun initUnepVerify(): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }
    override suspend fun verifyUnepCert(smsCode: String): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }
    /**
     * Returns an empty byte channel, so a reader reaches end of input at once instead of receiving
     * certificate bytes.
     */
    override suspend fun getUnepCertificate(): ContentResponse<ByteReadChannel> {
        return ContentResponse(ByteReadChannel.Empty)
    }

    /**
     * Only prints, so getTokenForSelectedAuthInstance and isAuth are unaffected by any token
     * stored here.
     */
    override fun storeToken(token: String) {
        println("store token")
    }

    override fun clearData() {
        println("AuthServiceInterface clear data")
    }

    /**
     * The request is ignored, so any credentials yield the same token string, as do both register
     * variants below.
     */
    override suspend fun login(loginRequest: LoginRequest): ContentResponse<AuthResponse> {
        return ContentResponse(AuthResponse("some_token"))
    }

    override suspend fun loginInit(loginInitRequest: LoginInitRequest): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun register(registerRequest: RegisterRequest): ContentResponse<AuthResponse> {
        return ContentResponse(AuthResponse("some_token"))
    }
    override suspend fun registerWithPhoneVerified(registerRequest: RegisterUserPhoneVerifiedRequest): ContentResponse<AuthResponse> {
        return ContentResponse(AuthResponse("some_token"))
    }

    override suspend fun registerInit(registerInitRequest: RegisterInitRequest): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun registerSMSValid(registerSMSValidRequest: RegisterSMSValidRequest): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun sendSMSPasswordRequest(passwordSMSValidRequest: UserPasswordSendSmsRequest): ContentResponse<SuccessResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun logout(): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun invite(inviteRequest: SendInviteRequest): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    /**
     * Always reports the Registration status with a fixed masked phone string, whatever invite
     * code is sent, so callers branching on the status take the registration path.
     */
    override suspend fun inviteVerify(inviteRequest: InviteVerifyRequest): ContentResponse<InviteVerifyResponse> {
        return ContentResponse(InviteVerifyResponse(InviteVerifyResponseStatus.Registration, "+7 *** *** 55 55"))
    }

    override suspend fun changePasswordInit(inviteRequest: PhoneAndSnilsRequest): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }
    override suspend fun changePasswordComplete(request: UserPasswordCompleteRequest): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }
    override suspend fun activateEmployee(inviteCode: String): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    /**
     * Prints and returns null, as if no expiry had ever been recorded, even right after
     * setExpireTime.
     */
    override fun getExpireTime(): LocalDateTime? {
        println("getExpireTime")
        return null
    }

    override fun clearExpireTime() {
        println("clearExpireTime")
    }

    override fun setExpireTime(seconds: Int) {
        println("setExpireTime seconds: $seconds")
    }

    override fun setSelectedAuthInstanceHost(value: String) {
        TODO("Not yet implemented")
    }

    /**
     * Returns the same fixed host string on every call.
     */
    override fun getSelectedAuthInstanceHost(): String? {
        return "test.portal.example"
    }

    /**
     * Ignores the subdomain and always returns the same token string.
     */
    override fun getTokenForSelectedAuthInstance(subdomain: String): String? {
        return "token"
    }

    /**
     * Returns a single instance labelled "Войти", with a UUIDRandom() call made on each invocation
     * to fill one of its fields.
     */
    override suspend fun getAuthInstances(): ContentResponse<AuthInstanceResponse> {
        return ContentResponse(AuthInstanceResponse(listOf(AuthInstance(oauth2Source = null, buttonText = "Войти", buttonColor = "000000", id = UUIDRandom()))))
    }

    /**
     * Always reports not authenticated, regardless of login or storeToken calls, so flows that
     * branch on this take the logged-out path.
     */
    override fun isAuth(): Boolean {
        return false
    }
}
