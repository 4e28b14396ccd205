/*
 * Serializable id and name string pair; both keys are required when decoding.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupItem(
    val id: String,
    val name: String,
)
