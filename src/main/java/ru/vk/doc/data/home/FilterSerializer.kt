/*
 * Picks the concrete Filter subtype for each JSON object by reading its "type" field, then hands
 * the whole object to that subtype's generated serializer.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object FilterSerializer : JsonContentPolymorphicSerializer<Filter>(Filter::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Filter> {
        // The element must be a JSON object, and a missing "type" key or an unlisted value throws.
        // Two pairs of values share a subtype, so "deadline" decodes as TimeRange and
        // "multiple-search" as Multiple.
        return when (val type = element.jsonObject["type"]?.jsonPrimitive?.content ?: throw Exception("Key `type` not found ")) {
            "search" -> Filter.Search.serializer()
            "select" -> Filter.Select.serializer()
            "bool" -> Filter.Bool.serializer()
            "text" -> Filter.Text.serializer()
            "timerange" -> Filter.TimeRange.serializer()
            "deadline" -> Filter.TimeRange.serializer()
            "multiple" -> Filter.Multiple.serializer()
            "multiple-search" -> Filter.Multiple.serializer()
            else -> throw Exception("Unsupported type found for key 'type' $type ")
        }
    }
}
