/*
 * Serializable payload holding phone, password and snils as required strings, without a code.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class UserPasswordSendSmsRequest(
    val phone: String, val password: String, val snils: String
)
