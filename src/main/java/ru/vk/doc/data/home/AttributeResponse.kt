/*
 * Holds one attribute's five string fields, all required when deserializing.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable
data class AttributeResponse(
    val description: String,
    val id: String,
    val name: String,
    val type: String,
    val value: String
)
