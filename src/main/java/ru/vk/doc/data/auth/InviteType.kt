/*
 * Invite kinds are serialized as their SerialName strings, not constant names.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InviteType {
    @SerialName("phone_change")
    PHONE_CHANGE,

    @SerialName("registration")
    REGISTERATION
}
