/*
 * Writes any Number as a double and, when reading, gives back an Int if the decoded double has no
 * fractional part, otherwise the Double itself.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntOrDoubleSerializer : KSerializer<Number> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("IntOrDouble", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Number) {
        encoder.encodeDouble(value.toDouble())
    }

    override fun deserialize(decoder: Decoder): Number {
        val doubleValue = decoder.decodeDouble()
        // For example, 3.0 comes back as Int 3 and 2.5 stays Double 2.5; whole values outside Int
        // range are clamped by toInt.
        return if (doubleValue % 1.0 == 0.0) doubleValue.toInt() else doubleValue
    }
}
