package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.AuthType
import ru.vk.doc.data.auth.OAuth2VerifyResponse
import ru.vk.doc.data.auth.OAuthURL
import ru.vk.doc.data.auth.Oauth2Source
import ru.vk.doc.data.auth.RegisterOAuth2Dto
import ru.vk.doc.data.auth.RegisterOAuth2InitDto
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.VerifyOauth2Code

/**
 * Sets out the OAuth2 calls. An auth form is started to get an OAuthURL, a code is verified, and
 * registration runs as an init step followed by a final step that returns an AuthResponse.
 */
interface OAuthServiceInterface {
    suspend fun authFormInit(
        phoneChange: Boolean = false,
        authType: AuthType,
        authInstanceId: String
    ): ContentResponse<OAuthURL>

    /**
     * An overload that selects by Oauth2Source instead of AuthType. Because the defaulted
     * phoneChange comes first, callers who leave it out must pass the later arguments by name.
     */
    suspend fun authFormInit(
        phoneChange: Boolean = false,
        authSource: Oauth2Source,
        authInstanceId: String
    ): ContentResponse<OAuthURL>

    suspend fun verifyOAuth2Code(
        authCode: VerifyOauth2Code

    ): ContentResponse<OAuth2VerifyResponse>

    /**
     * The init step takes a RegisterOAuth2InitDto and returns only success, while registerOAuth2
     * returns an AuthResponse.
     */
    suspend fun registerInitOAuth2(
        registerInitDto: RegisterOAuth2InitDto
    ): ContentResponse<SuccessResponse>

    suspend fun registerOAuth2(
        registerInitDto: RegisterOAuth2Dto
    ): ContentResponse<AuthResponse>
}
