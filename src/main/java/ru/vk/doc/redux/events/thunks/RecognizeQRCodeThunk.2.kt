/*
 * Turns recognized QR-code values into a display item and then into form fields. Single attributes
 * stay a flat list, multi-attribute values are grouped by position, and both end up as
 * "attributes[...]" keys.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.data.tools.RecognizedQrCodeAbstractValue
import ru.vk.doc.data.tools.RecognizedQrCodeAttribute
import ru.vk.doc.data.tools.RecognizedQrCodeMultiAttribute
import ru.vk.doc.data.tools.RecognizedQrCodeValueType
import ru.vk.doc.redux.events.displayItems.RecognizedAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.RecognizedInfoDisplayItem
import ru.vk.doc.utils.extensions.splitAttributeIndexed

fun List<RecognizedQrCodeAbstractValue>.mapToRecognizedDisplayItem(): RecognizedInfoDisplayItem {
    // Keeps only ATTRIBUTE-typed values that cast to RecognizedQrCodeAttribute; a null value
    // becomes an empty string.
    val attributes = filter { it.type == RecognizedQrCodeValueType.ATTRIBUTE }
        .mapNotNull { it as? RecognizedQrCodeAttribute }
        .map {
            RecognizedAttributeDisplayItem(
                id = it.id,
                value = it.value ?: "",
            )
        }

    // Multi-attribute values are regrouped by their position index
    val positions = asSequence()
        .filter { it.type == RecognizedQrCodeValueType.MULTI_ATTRIBUTE }
        .mapNotNull { it as? RecognizedQrCodeMultiAttribute }
        .map { position ->
            position.values
                ?.mapIndexed { posIndex, value -> posIndex to RecognizedAttributeDisplayItem(position.id + "[$posIndex]", value) }
                .orEmpty()
        }
        .flatten()
        .groupBy({ it.first }, { it.second })
        .map { it.value }

    // multiAttributesPositions holds one list per index: multi-attributes a=[x,y] and b=[z] give
    // [[a[0], b[0]], [a[1]]], and a null values list adds nothing.
    return RecognizedInfoDisplayItem(
        attributes = attributes,
        multiAttributesPositions = positions
    )
}

fun RecognizedInfoDisplayItem.toFormValues(
    documentMetaIndex: Int,
): Map<String, String> {
    val keys = buildMap<String, String> {
        attributes.forEach { item -> this["attributes[${item.id}]"] = item.value }
    }
    val positions = multiAttributesPositions
        .map {
            it.map { item ->
                val indexes = splitAttributeIndexed(item.id)
                // A pair from splitAttributeIndexed gives a key with two bracketed segments; a
                // null result keeps the whole id in one segment.
                if (indexes != null) {
                    "attributes[${indexes.first}][${indexes.second}]" to item.value
                } else {
                    "attributes[${item.id}]" to item.value
                }
            }
        }
        .flatten()
    // Position pairs are added after the single attributes, so they win on equal keys.
    return keys + positions
}
