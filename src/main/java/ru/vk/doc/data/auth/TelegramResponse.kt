/*
 * Serializable response; redirectUrl maps to the JSON key redirect_url.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelegramResponse(
    @SerialName("redirect_url")
    val redirectUrl: String
)
