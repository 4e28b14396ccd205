/*
 * Request body carrying only a phone number (account deactivation).
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class PhoneRequest(
    val phone: String,
)
