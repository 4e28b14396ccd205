/*
 * Serializable registration body pairing credentials with an optional invite code.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val credentials: Credentials,
    val invite_code: String?,
)
