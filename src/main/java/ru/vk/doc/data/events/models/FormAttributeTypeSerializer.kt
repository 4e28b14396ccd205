/*
 * Converts FormAttribute.Type to and from a plain JSON string, and turns strings it does not
 * recognise into a fallback constant instead of failing.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FormAttributeTypeSerializer : KSerializer<FormAttribute.Type> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FormAttributeType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FormAttribute.Type) {
        // Writes the value property, so every kind round-trips through deserialize.
        encoder.encodeString(value.value)
    }

    // Unrecognised values fall back to FormAttribute.Type.unknown
    override fun deserialize(decoder: Decoder): FormAttribute.Type = try {
        val json = decoder.decodeString()
        // Compares the decoded string with each entry's value in turn; a miss throws so that the
        // single catch below handles it.
        FormAttribute.Type.entries.firstOrNull {
            it.value == json
        } ?: throw IllegalArgumentException()
    } catch (e: IllegalArgumentException) {
        FormAttribute.Type.unknown
    }
}
