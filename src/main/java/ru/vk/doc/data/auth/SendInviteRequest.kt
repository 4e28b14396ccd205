/*
 * Serializable invite request; phoneChangePassword is written to JSON under the key
 * phone_change_password.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendInviteRequest(
    val snils: String,
    @SerialName("phone_change_password") val phoneChangePassword: String,
    val target: InviteType
)
