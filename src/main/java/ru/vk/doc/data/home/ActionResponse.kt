/*
 * Carries an action's name and type, decoded by kotlinx.serialization.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable
data class ActionResponse(
    val name: String,
    val type: String
)
