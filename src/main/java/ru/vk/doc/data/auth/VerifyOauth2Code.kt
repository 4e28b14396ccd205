/*
 * Serializable wrapper whose single authCode property is encoded under the JSON key auth_code.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyOauth2Code(
    @SerialName("auth_code") val authCode: String
)
