/*
 * Holds a role and a name as a kotlinx-serializable value with generated equality.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class NodeActionResponsible(
    val role: String,
    val name: String
)
