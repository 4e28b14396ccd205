/*
 * Serializable request holding one string, serialized under the JSON key code.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class UnepSMSVerifyRequest(
    val code: String
)
