/*
 * Chooses which concrete FormMetaAbstractObject subclass to decode by first reading the type field
 * of each JSON object. The string is converted with FormMetaObjectType.valueOf, and each constant
 * maps to the serializer of its subclass. That serializer then decodes the whole element,
 * including any nested objects.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object FormMetaAbstractObjectSerializer :
    JsonContentPolymorphicSerializer<FormMetaAbstractObject>(
        FormMetaAbstractObject::class
    ) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FormMetaAbstractObject> {
        // The element must be a JSON object with a primitive type key; if the key is missing, an
        // exception is thrown.
        val objectType = element.jsonObject["type"]?.jsonPrimitive?.content
            ?: throw Exception("Key 'type' not found")

        // valueOf is case-sensitive and throws for unmatched strings: "row" selects
        // FormMetaObjectRow, but "Row" fails. The exhaustive when must be extended whenever a
        // constant is added.
        return when (FormMetaObjectType.valueOf(objectType)) {
            FormMetaObjectType.row -> FormMetaObjectRow.serializer()
            FormMetaObjectType.attribute -> FormMetaObjectAttribute.serializer()
            FormMetaObjectType.subblock -> FormMetaObjectSubBlock.serializer()
            FormMetaObjectType.block -> FormMetaObjectBlock.serializer()
            FormMetaObjectType.document -> FormMetaObjectDocument.serializer()
            FormMetaObjectType.step -> FormMetaObjectStep.serializer()
        }
    }

}
