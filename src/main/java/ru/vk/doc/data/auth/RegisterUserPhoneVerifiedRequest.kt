/*
 * Registration body with snils, password and an optional, nullable invite code.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class RegisterUserPhoneVerifiedRequest(
    val snils: String,
    val password: String,
    val invite_code: String?,
)
