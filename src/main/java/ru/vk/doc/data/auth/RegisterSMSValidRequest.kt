/*
 * Registration body sent with phone verification; SerialName gives fields snake_case JSON keys.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterSMSValidRequest(
    @SerialName("phone_verification") val phoneVerification: PhoneVerification,
    @SerialName("invite_code") val inviteCode: String?
)
