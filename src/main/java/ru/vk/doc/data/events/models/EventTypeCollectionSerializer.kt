/*
 * Chooses how a JSON object becomes a BaseEventTypeCollection by reading its "type" string.
 * Objects whose type matches the group value decode as EventTypeGroup, and all others decode as
 * EventTypeItem.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object EventTypeCollectionSerializer : JsonContentPolymorphicSerializer<BaseEventTypeCollection>(BaseEventTypeCollection::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BaseEventTypeCollection> {
        // Decoding fails with an exception when the "type" key is absent.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content ?: throw Exception("Key `type` not found")

        // Any other type string, including an unrecognised one, falls through to the item
        // serializer.
        return if (type == EventCollectionType.GROUP.value) EventTypeGroup.serializer()
        else EventTypeItem.serializer()
    }
}
