/*
 * Serializes password plus PhoneVerification; snake_case property names are JSON keys.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(
    val password: String,
    val phone_verification: PhoneVerification
)
