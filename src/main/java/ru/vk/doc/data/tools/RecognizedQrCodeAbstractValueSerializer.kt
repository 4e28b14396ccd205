/*
 * Picks a concrete deserializer by reading each JSON object's type key before decoding it.
 */
package ru.vk.doc.data.tools

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RecognizedQrCodeAbstractValueSerializer :
    JsonContentPolymorphicSerializer<RecognizedQrCodeAbstractValue>(RecognizedQrCodeAbstractValue::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RecognizedQrCodeAbstractValue> {
        // A missing type key, or a non-object element, throws and fails the whole response.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content ?: throw Exception("Key `type` not found")
        // Any other type, unknown ones included, falls back to the plain attribute.
        return when (type) {
            "multi_attribute" -> RecognizedQrCodeMultiAttribute.serializer()
            else -> RecognizedQrCodeAttribute.serializer()
        }
    }
}
