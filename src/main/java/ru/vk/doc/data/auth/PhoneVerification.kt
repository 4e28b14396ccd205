/*
 * A phone number with the SMS code sent to it (the phone_verification object of sign-in,
 * registration and account deactivation).
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class PhoneVerification(
    val code: String,
    val phone: String,
)
