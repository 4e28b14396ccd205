/*
 * Converts AttributeType to and from a plain string: encoding writes the entry's value, while
 * decoding looks the string up among the entries' value fields and falls back to unknown.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Используется для сериализации/десериализации значения поля [Attribute.type]
 */
@OptIn(ExperimentalSerializationApi::class)
object AttributeTypeSerializer : KSerializer<AttributeType> {

    /**
     * The descriptor declares a primitive string, so formats encode the enum as a bare string
     * rather than as a structure.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AttributeType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AttributeType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): AttributeType {
        return try {
            val string = decoder.decodeString()
            // An unlisted string throws here on purpose, so the catch below maps it to unknown
            // instead of failing the whole attribute.
            AttributeType.entries.firstOrNull { it.value == string } ?: throw IllegalArgumentException()
        }
        catch (e: IllegalArgumentException) {
            AttributeType.unknown
        }
    }
}
