/*
 * Serializable Attribute subtype whose value is a list of string lists.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

/**
 * A description absent from decoded input becomes null, and the type is encoded through
 * AttributeTypeSerializer.
 */
@Serializable
data class AttributeWithNestedValue(
    override val id: String,
    @Serializable(with = AttributeTypeSerializer::class)
    override val type: AttributeType,
    override val name: String,
    override val description: String? = null,
    override val value: List<List<String>>
) : Attribute()
