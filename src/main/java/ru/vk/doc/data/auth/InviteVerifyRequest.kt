/*
 * JSON request body pairing a SNILS with an optional invite code, sent as invite_code.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InviteVerifyRequest(
    @SerialName("invite_code")
    val inviteCode: String?,
    val snils: String
)
