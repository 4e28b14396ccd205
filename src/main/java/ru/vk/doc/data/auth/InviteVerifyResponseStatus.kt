/*
 * Maps each lowercase snake_case status string in a verification reply onto one of four enum
 * constants.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InviteVerifyResponseStatus {
    @SerialName("active")
    Active,

    @SerialName("registration")
    Registration,

    @SerialName("login")
    Login,

    @SerialName("phone_change")
    PhoneChange;
}
