/*
 * Serializable payload holding phone, password, snils and code, all required non-null strings.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class UserPasswordCompleteRequest(
    val phone: String, val password: String, val snils: String, val code: String
)
