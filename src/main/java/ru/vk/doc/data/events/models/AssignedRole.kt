/*
 * Serializable pair that links a role to a group, read from snake_case JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssignedRole(
    /** Идетификатор роли */
    @SerialName("role_id")
    val roleId: String,

    /** Идетификатор группы */
    @SerialName("group_id")
    val groupId: String,
)
