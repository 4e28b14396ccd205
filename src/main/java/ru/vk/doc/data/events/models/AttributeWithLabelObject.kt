package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

/**
 * Атрибут, содержащий объект с лейблом и доп. информацией
 */
@Serializable
data class AttributeWithLabelObject(
    override val id: String,
    @Serializable(with = AttributeTypeSerializer::class)
    override val type: AttributeType,
    override val name: String,
    override val description: String? = null,
    override val value: LabelObject
) : Attribute()
