/*
 * Serializable request body that sends the invite code as invite_code.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivateEmployeeRequest(
    @SerialName("invite_code")
    val inviteCode: String,
)
