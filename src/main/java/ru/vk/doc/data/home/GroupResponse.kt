/*
 * Serializable group response with a nested company; the JSON key is_admin maps to isAdmin.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupResponse(
    val company: CompanyResponse,
    val id: Int,
    @SerialName("is_admin")
    val isAdmin: Boolean,
    val name: String
)
