/*
 * Chooses the concrete Attribute subclass for a JSON object by inspecting its type and value keys
 * before decoding it. Apart from the file_multiple type, only the shape of value decides. Arrays
 * are classified by their first element, or as a matrix when any item is itself an array. An
 * object with a label becomes AttributeWithLabelObject, and anything else that is not an array
 * becomes AttributeWithText. A missing type or value key aborts with an exception.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Определяет к какому объекту наследнику [Attribute] относится
 */
object AttributeValueSerializer: JsonContentPolymorphicSerializer<Attribute>(Attribute::class) {
    @OptIn(ExperimentalSerializationApi::class)
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Attribute> {
        val type = element.jsonObject["type"]?.jsonPrimitive?.content ?: let {
            throw Exception("Key `type` not found")
        }

        val value = element.jsonObject["value"] ?: let {
            throw Exception("Key `value` not found")
        }

        return when {
            // This is checked first, so file lists are recognized by their type even when the
            // array is empty or its first item has no url.
            type == "file_multiple" -> AttributeWithMultipleFile.serializer()
            value is JsonArray -> {
                try {
                    // Any nested array anywhere in value makes it a matrix, for example [["a"],
                    // "b"] or [[{"label": ...}]].
                    val isMatrix = value.firstOrNull { item ->
                        item is JsonArray
                    } != null

                    when {
                        isMatrix -> {
                            // Only the first row's first cell is inspected. If the first item is
                            // not an array or that row is empty, the test is false and
                            // AttributeWithNestedValue is chosen.
                            val isLabelObjectMatrix = (value.firstOrNull() as? JsonArray)?.firstOrNull().let { item ->
                                item is JsonObject && item.containsKey("label")
                            }

                            if (isLabelObjectMatrix) {
                                AttributeWithNestedLabelObjects.serializer()
                            } else {
                                AttributeWithNestedValue.serializer()
                            }
                        }

                        // A null first element, as in [null, {"url": ...}], is treated as a file
                        // list.
                        value.firstOrNull() is JsonNull -> {
                            AttributeWithMultipleFile.serializer()
                        }

                        value.firstOrNull().let { it is JsonObject && it.containsKey("label") } -> {
                            AttributeWithListOfLabelObject.serializer()
                        }

                        value.firstOrNull().let { it is JsonObject && it.containsKey("url") } -> {
                            AttributeWithMultipleFile.serializer()
                        }

                        // An empty array matches none of these branches and reaches else, giving
                        // AttributeWithMultipleText.
                        value.firstOrNull() is JsonPrimitive -> {
                            AttributeWithMultipleText.serializer()
                        }

                        else -> AttributeWithMultipleText.serializer()
                    }
                } catch (e: Exception) {
                    // Any exception thrown while inspecting the array falls back to the text list
                    // rather than failing deserialization.
                    AttributeWithMultipleText.serializer()
                }
            }
            value is JsonObject && value.containsKey("label") -> AttributeWithLabelObject.serializer()
            else -> AttributeWithText.serializer()
        }
    }
}
