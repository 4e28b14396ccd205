/*
 * Wraps the OAuth2 endpoints behind the service interface by sending each call through the shared
 * NetworkClient and returning its typed response. The two form-init calls send form fields. The
 * verify and register calls post a DTO body with empty form parameters. The only state held is the
 * client.
 */
package ru.vk.doc.services

import io.ktor.http.Parameters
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
import ru.vk.doc.network.NetworkClient

class OAuthService(private val networkClient: NetworkClient) : OAuthServiceInterface {
	/**
	 * Paths are given to the client as relative paths, and both authFormInit overloads use
	 * AUTH_FORM_INIT.
	 */
	companion object Urls {
		const val AUTH_FORM_INIT = "/oauth2/auth_form/init"
		const val REGISTER = "/oauth2/user/register"
		const val REGISTER_INIT = "/oauth2/user/register/init"
		const val VERIFY_OAUTH2_CODE = "/oauth2/auth_code/verify"
	}

	/**
	 * Sends the source's value under "source" and the flag as the text "true" or "false".
	 */
	override suspend fun authFormInit(
		phoneChange: Boolean,
		authSource: Oauth2Source,
		authInstanceId: String
	): ContentResponse<OAuthURL> {
		return networkClient.submitCommonForm<OAuthURL>(
			Urls.AUTH_FORM_INIT,
			Parameters.build {
				set("source", authSource.value)
				set("phone_change", phoneChange.toString())
				set("auth_instance_id", authInstanceId)
			}
		)
	}

	/**
	 * Matches the Oauth2Source overload except that it sends "auth_type" in place of "source", so
	 * a request never carries both keys.
	 */
	override suspend fun authFormInit(
		phoneChange: Boolean,
		authType: AuthType,
		authInstanceId: String
	): ContentResponse<OAuthURL> {
		return networkClient.submitCommonForm<OAuthURL>(Urls.AUTH_FORM_INIT, Parameters.build {
			set("auth_type", authType.value)
			set("phone_change", phoneChange.toString())
			set("auth_instance_id", authInstanceId)
		})
	}

	override suspend fun verifyOAuth2Code(authCode: VerifyOauth2Code) =
		networkClient.postData<OAuth2VerifyResponse>(
			Urls.VERIFY_OAUTH2_CODE,
			authCode
		)

	/**
	 * This returns only a SuccessResponse, while registerOAuth2 gets an AuthResponse back from
	 * REGISTER.
	 */
	override suspend fun registerInitOAuth2(registerInitDto: RegisterOAuth2InitDto) =
		networkClient.postData<SuccessResponse>(
			Urls.REGISTER_INIT,
			registerInitDto
		)

	override suspend fun registerOAuth2(registerInitDto: RegisterOAuth2Dto) =
		networkClient.postData<AuthResponse>(
			Urls.REGISTER,
			registerInitDto
		)
}
