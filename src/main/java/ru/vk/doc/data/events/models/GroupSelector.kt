/*
 * Serializable id and name string pair, same shape as GroupItem; both required.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupSelector(
    val id: String,
    val name: String,
)
