/*
 * Serializable Attribute subtype that carries one plain string as its value.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

/**
 * The type goes through AttributeTypeSerializer, and a description missing from input decodes as
 * null.
 */
@Serializable
data class AttributeWithText(
    override val id: String,
    @Serializable(with = AttributeTypeSerializer::class)
    override val type: AttributeType,
    override val name: String,
    override val description: String? = null,
    override val value: String
) : Attribute()
