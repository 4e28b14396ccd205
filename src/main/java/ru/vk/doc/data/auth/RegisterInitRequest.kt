/*
 * Serializable request body: invite_code may be null, while phone and snils are required.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class RegisterInitRequest(
    val invite_code: String?,
    val phone: String,
    val snils: String
)
