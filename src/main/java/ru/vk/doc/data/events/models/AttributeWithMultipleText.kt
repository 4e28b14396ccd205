/*
 * An Attribute variant that carries several text values as a list of strings.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

/**
 * A missing description decodes as null, and type goes through AttributeTypeSerializer.
 */
@Serializable
data class AttributeWithMultipleText(
    override val id: String,
    @Serializable(with = AttributeTypeSerializer::class)
    override val type: AttributeType,
    override val name: String,
    override val description: String? = null,
    override val value: List<String>
) : Attribute()
