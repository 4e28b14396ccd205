/*
 * Serializable Attribute subtype whose value is a list of LabelObject entries; description
 * defaults to null, so decoding accepts input without it.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class AttributeWithListOfLabelObject(
    override val id: String,
    @Serializable(with = AttributeTypeSerializer::class)
    override val type: AttributeType,
    override val name: String,
    override val description: String? = null,
    override val value: List<LabelObject>,
) : Attribute()
