/*
 * Request body carrying the phone and password that start a login, plus an optional auth instance
 * id.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
 data class LoginInitRequest(
    val password: String,
    val phone: String,
    @SerialName("auth_instance_id")
    val authInstanceId: String?
)
