/*
 * Name-value pair for one configuration entry, encodable with kotlinx.serialization.
 */
package ru.vk.doc.data

import kotlinx.serialization.Serializable

@Serializable
data class GenericConfig(
    val name: String,
    val value: String,
)
