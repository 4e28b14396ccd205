/*
 * Maps JSON key "auth_instances" to a Kotlin list via kotlinx.serialization.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthInstanceResponse(
    @SerialName("auth_instances")
    val authInstances: List<AuthInstance>
)
