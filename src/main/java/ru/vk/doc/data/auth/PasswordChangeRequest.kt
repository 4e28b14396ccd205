/*
 * Serializes a password change payload, with phone, password and snils all required strings.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class PasswordChangeRequest(
    val phone: String,
    val password: String,
    val snils: String,
)
