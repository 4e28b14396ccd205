/*
 * Login request body that pairs credentials with an optional invite code and an optional auth
 * instance id.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a SerialName, invite_code uses its property name as its serialized key.
 */
@Serializable
data class LoginRequest(
    val credentials: Credentials,
    val invite_code: String?,
    @SerialName("auth_instance_id")
    val authInstanceId: String?,
)
