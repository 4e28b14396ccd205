/*
 * Serializable Attribute subtype holding several files; description defaults to null, and the
 * value list may contain null entries.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class AttributeWithMultipleFile(
    override val id: String,
    @Serializable(with = AttributeTypeSerializer::class)
    override val type: AttributeType,
    override val name: String,
    override val description: String? = null,
    override val value: List<AttributeFile?>,
) : Attribute()
