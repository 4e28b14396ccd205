/*
 * Answers every OAuth step with fixed successful values and keeps no state, so any sequence of
 * calls passes. Both authFormInit overloads return the same URL whichever source or auth type is
 * given, code verification always reports the Login status with a fixed token, and both
 * registration steps succeed independently.
 */
package ru.vk.doc.utils

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.AuthType
import ru.vk.doc.data.auth.InviteVerifyResponseStatus
import ru.vk.doc.data.auth.OAuth2VerifyResponse
import ru.vk.doc.data.auth.OAuthURL
import ru.vk.doc.data.auth.Oauth2Source
import ru.vk.doc.data.auth.RegisterOAuth2Dto
import ru.vk.doc.data.auth.RegisterOAuth2InitDto
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.VerifyOauth2Code
import ru.vk.doc.services.OAuthServiceInterface

class MockOAuthService : OAuthServiceInterface {
    override suspend fun authFormInit(
        phoneChange: Boolean,
        authSource: Oauth2Source,
        authInstanceId: String,
    ): ContentResponse<OAuthURL> {
        return ContentResponse(OAuthURL("https://mail.ru"))
    }

    override suspend fun authFormInit(
        phoneChange: Boolean, authType: AuthType, authInstanceId: String,
    ): ContentResponse<OAuthURL> {
        return ContentResponse(OAuthURL("https://mail.ru"))
    }

    /**
     * Reports the Login status for any code, so the verify step never signals a different status.
     */
    override suspend fun verifyOAuth2Code(authCode: VerifyOauth2Code): ContentResponse<OAuth2VerifyResponse> {
        return ContentResponse(
            OAuth2VerifyResponse(
                "some token", InviteVerifyResponseStatus.Login,
            )
        )
    }

    override suspend fun registerInitOAuth2(registerInitDto: RegisterOAuth2InitDto): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    /**
     * Returns a token whether or not registerInitOAuth2 was called first, so no call order is
     * required.
     */
    override suspend fun registerOAuth2(registerInitDto: RegisterOAuth2Dto): ContentResponse<AuthResponse> {
        return ContentResponse(AuthResponse("token"))
    }
}
