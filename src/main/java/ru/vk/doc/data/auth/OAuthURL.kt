/*
 * Decodes a redirect URL from JSON, defaulting to an empty string when missing.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OAuthURL(
    @SerialName("redirect_url") val redirectUrl: String = ""
)
