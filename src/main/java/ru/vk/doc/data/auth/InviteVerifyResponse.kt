/*
 * Verification reply: a status, plus a phone left null when the JSON omits it.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
data class InviteVerifyResponse(val status: InviteVerifyResponseStatus, val phone: String? = null)
