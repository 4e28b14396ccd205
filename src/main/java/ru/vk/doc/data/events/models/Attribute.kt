/*
 * Common shape of an attribute, serialized as a whole through AttributeValueSerializer.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable(with = AttributeValueSerializer::class)
sealed class Attribute {
    abstract val id: String
    abstract val name: String
    abstract val description: String?
    abstract val type: AttributeType
    /**
     * Typed as Any so that subclasses can carry different payloads.
     */
    abstract val value: Any
}
