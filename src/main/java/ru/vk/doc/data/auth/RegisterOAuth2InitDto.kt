/*
 * Serializable body that sends authCode under the auth_code key and phone under its own name.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterOAuth2InitDto(
    @SerialName("auth_code")
    val authCode: String,
    @SerialName("phone")
    val phone:String
)
