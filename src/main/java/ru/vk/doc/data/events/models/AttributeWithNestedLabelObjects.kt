/*
 * An Attribute variant whose value is a list of groups, each group being a list of LabelObject
 * entries.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

/**
 * The value [[a, b], [c]] holds two groups of different lengths, and a missing description decodes
 * as null.
 */
@Serializable
data class AttributeWithNestedLabelObjects(
    override val id: String,
    @Serializable(with = AttributeTypeSerializer::class)
    override val type: AttributeType,
    override val name: String,
    override val description: String? = null,
    override val value: List<List<LabelObject>>
) : Attribute()
