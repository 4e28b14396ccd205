/*
 * Serializable model tying a role to a participant scope and an optional default group read from
 * default_group.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class AssignableRole(
    val role: RoleItem,
    val scope: ParticipantScope,
    @SerialName("default_group") val defaultGroup: GroupSelector? = null,
) {
    /**
     * Each scope's value repeats its constant name.
     */
    @Serializable
    public enum class ParticipantScope(val value: String) {
        group("group"),
        company("company"),
        account("account")
    }
}
