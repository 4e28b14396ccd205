/*
 * Decodes an OAuth2 verify reply; the access token may be absent, but status is required.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OAuth2VerifyResponse(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("status") val status: InviteVerifyResponseStatus
)
