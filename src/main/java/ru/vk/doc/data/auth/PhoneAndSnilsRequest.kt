/*
 * Request body naming a user by phone and SNILS (password restore, account deactivation).
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class PhoneAndSnilsRequest(
    val phone: String,
    val snils: String,
)
