/*
 * Decodes a JSON "access_token" string; property name doubles as JSON key.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val access_token: String
)
