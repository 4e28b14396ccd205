/*
 * Serializable OAuth2 registration body whose @SerialName annotations map the camelCase properties
 * to the auth_code and phone_code keys.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterOAuth2Dto(
    @SerialName("auth_code")
    val authCode: String,
    @SerialName("phone_code")
    val phoneCode: String

)
