/*
 * Common base for recognized values, decoded through a serializer that picks the subtype from
 * content.
 */
package ru.vk.doc.data.tools

import kotlinx.serialization.Serializable

@Serializable(with = RecognizedQrCodeAbstractValueSerializer::class)
abstract class RecognizedQrCodeAbstractValue {
    abstract val id: String
    abstract val type: RecognizedQrCodeValueType
}
